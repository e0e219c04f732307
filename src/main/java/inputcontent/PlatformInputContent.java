/*
 * Wraps a platform InputContentInfo built from the given URIs and description. That class exists
 * only from API 25, so construction needs at least that level.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

// Input content backed by the platform's InputContentInfo.
public class PlatformInputContent {
    public final InputContentInfo info;

    public PlatformInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }
}
