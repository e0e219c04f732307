package androidx.media3.exoplayer;

/** The player's listener to its own video, audio, text and metadata outputs. */
public final class d0_2 {
    public final ExoPlayer player;

    public d0_2(ExoPlayer player) {
        this.player = player;
    }
}
