/*
 * A one-method test of whether an integer number is accepted.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface n0_2 {
    boolean a(int number);
}
