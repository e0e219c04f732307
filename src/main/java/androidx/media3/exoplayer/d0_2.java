package androidx.media3.exoplayer;

/** The player's listener to its own video, audio, text and metadata outputs; a is the player. */
public final class d0_2 {
    public final ExoPlayer a;

    public d0_2(ExoPlayer a) {
        this.a = a;
    }
}
