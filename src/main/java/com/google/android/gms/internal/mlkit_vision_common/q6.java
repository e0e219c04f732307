/*
 * A static factory that forwards to ImageReader.newInstance with the same width, height, format
 * and maximum image count.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import android.media.ImageReader;

/** Creates image readers. */
public final class q6 {
    private q6() {
    }

    public static ImageReader newInstance(int width, int height, int format, int maxImages) {
        return ImageReader.newInstance(width, height, format, maxImages);
    }
}
