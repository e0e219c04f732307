/*
 * The list type that the growable float list e0_2 implements.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface o0_2 extends q0_2<Float> {
}
