/*
 * Exposes media3's Clock.DEFAULT, which reads the system clock, as a constant.
 */
package defaults;

import androidx.media3.common.util.Clock;

public final class Defaults {
    public static final Clock TIME_SOURCE = Clock.DEFAULT;

    private Defaults() {
    }
}
