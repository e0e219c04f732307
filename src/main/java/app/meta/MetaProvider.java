/*
 * Points a MediaMetadataRetriever at a source object the caller supplies.
 */
package app.meta;

import android.media.MediaMetadataRetriever;

public interface MetaProvider {
    void setRetrieverSource(MediaMetadataRetriever retriever, Object source);
}
