/*
 * Exposes a ContentInfo's clip, source and flags, and the wrapped object.
 */
package app.wrapper;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoAccess {
    ClipData getClip();

    int getSource();

    int getFlags();

    ContentInfo getWrapped();
}
