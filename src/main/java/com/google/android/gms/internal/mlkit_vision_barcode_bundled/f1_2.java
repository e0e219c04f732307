/*
 * The raw info a message returns from m(3): its default instance, an info string and an object
 * array. d1_2 wraps this info in a schema.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class f1_2 {
    public final k0_2 a;
    public final String b;
    public final Object[] c;

    public f1_2(k0_2 defaultInstance, String info, Object[] objects) {
        this.a = defaultInstance;
        this.b = info;
        this.c = objects;
    }
}
