/*
 * When the class loads, its static initializer passes a new o_2 to Guava's Suppliers.memoize.
 */
package app.dispatch;

import androidx.media3.common.t0_2;

public final class ExoInitializer implements t0_2 {
    static {
        com.google.common.base.Suppliers.memoize(new androidx.media3.exoplayer.o_2(1));
    }
}
