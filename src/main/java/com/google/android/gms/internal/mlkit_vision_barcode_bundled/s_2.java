/*
 * Parse registers passed to j1_2.c, holding a b0_2 registry.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class s_2 {
    public final b0_2 a;

    public s_2(b0_2 registry) {
        this.a = registry;
    }
}
