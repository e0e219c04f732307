/*
 * Static helpers for an ImageDecoder that pick the hardware or software allocator, or ask for the
 * low-RAM memory policy, on the given decoder.
 */
package android.support.v4.media.session;

import android.graphics.ImageDecoder;

public final class b_2 {
    public static void r(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void A(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void D(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
