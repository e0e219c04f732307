package androidx.media3.exoplayer.hls;

import java.util.List;

/** An HLS sample-stream wrapper: its track groups once prepared. */
public final class r_2 {
    public static final class Groups {
        public final List<?> groups;

        public Groups(List<?> groups) {
            this.groups = groups;
        }
    }

    public Groups trackGroups;

    public void assertIsPrepared() {
        if (trackGroups == null) {
            throw new IllegalStateException();
        }
    }
}
