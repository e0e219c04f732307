package androidx.media3.exoplayer.hls;

import java.util.List;

/** An HLS sample-stream wrapper: its track groups once prepared. */
public final class r_2 {
    public static final class Groups {
        public final List<?> b;

        public Groups(List<?> b) {
            this.b = b;
        }
    }

    public Groups c0;

    public void b() {
        if (c0 == null) {
            throw new IllegalStateException();
        }
    }
}
