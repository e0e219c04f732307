/*
 * Reports a renderer's support per format, with o packing four support levels into one int through
 * RendererCapabilities.create.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Format;

/** A renderer's capabilities: the formats it supports. */
public interface l1_2 {
    static int o(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAccelerationSupport) {
        return RendererCapabilities.create(formatSupport, adaptiveSupport, tunnelingSupport, hardwareAccelerationSupport);
    }

    String getName();

    int t();

    int e(Format format);

    int d();
}
