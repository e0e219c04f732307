/*
 * Returns an independent copy, so changes to it do not reach the input.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import java.util.Arrays;

public final class fa_2 {
    public static float[] a(float[] values) {
        return Arrays.copyOf(values, values.length);
    }
}
