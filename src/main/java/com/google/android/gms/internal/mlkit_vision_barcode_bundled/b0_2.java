/*
 * An empty class whose instances s_2 holds as its registry.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public class b0_2 {
}
