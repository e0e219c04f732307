/*
 * Holds a message's default instance together with an info string and an object array, stored as
 * given.
 */
package com.google.crypto.tink.shaded.protobuf;

public final class g1_2 {
    public final g0_2 a;
    public final String b;
    public final Object[] c;

    public g1_2(g0_2 defaultInstance, String info, Object[] objects) {
        this.a = defaultInstance;
        this.b = info;
        this.c = objects;
    }
}
