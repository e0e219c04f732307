/*
 * Holds a surface that is ready at once, with its pixel size and format, stored unchanged by the
 * constructor.
 */
package androidx.camera.core.impl;

import android.util.Size;
import android.view.Surface;

/** A surface that is available right away. */
public final class f1_2 extends u0_2 {
    public final Surface surface;
    public final Size size;
    public final int format;

    public f1_2(Surface surface, Size size, int format) {
        this.surface = surface;
        this.size = size;
        this.format = format;
    }
}
