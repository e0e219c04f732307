package androidx.media3.exoplayer;

import android.os.Handler;

/** Builds a player's renderers, reporting to the given video, audio, text and metadata listeners. */
public interface n1_2 {
    j1_2[] i(Handler handler, d0_2 videoListener, d0_2 audioListener, d0_2 textOutput, d0_2 metadataOutput);
}
