/*
 * Holds one shared instance that a() always returns; it carries no state.
 */
package com.google.crypto.tink.shaded.protobuf;

public final class y_2 {
    private static final y_2 EMPTY = new y_2();

    public static y_2 a() {
        return EMPTY;
    }
}
