/*
 * An immutable manifest value built in one constructor call. It has nested Period and Timing
 * holders, and period(index) reads a single period from the list.
 */
package manifest;

import android.net.Uri;
import java.util.List;

// A DASH manifest: periods, live flag, publish time, redirect location and UTC timing element.
public final class StreamManifest {
    public final List<Period> periods;
    public final boolean dynamic;
    public final long publishTimeMs;
    public final Uri location;
    public final Timing timing;

    public StreamManifest(List<Period> periods, boolean dynamic, long publishTimeMs, Uri location, Timing timing) {
        this.periods = periods;
        this.dynamic = dynamic;
        this.publishTimeMs = publishTimeMs;
        this.location = location;
        this.timing = timing;
    }

    public Period period(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to periods.size() - 1.
        return periods.get(index);
    }

    public static final class Period {
        public final long startMs;

        public Period(long startMs) {
            this.startMs = startMs;
        }
    }

    public static final class Timing {
        public final String scheme;
        public final String value;

        public Timing(String scheme, String value) {
            this.scheme = scheme;
            this.value = value;
        }
    }
}
