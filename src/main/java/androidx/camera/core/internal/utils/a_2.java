package androidx.camera.core.internal.utils;

import android.graphics.ImageFormat;

// Image format helpers.
public final class a_2 {
    private a_2() {
    }

    /** True for JPEG and JPEG_R (Ultra HDR) images. */
    public static boolean b(int format) {
        return format == ImageFormat.JPEG || format == ImageFormat.JPEG_R;
    }
}
