/*
 * Has no state: every instance equals every other, so all share one hash.
 */
package com.google.android.gms.internal.mlkit_common;

public final class i_2 {
    @Override
    public boolean equals(Object o) {
        return o instanceof i_2;
    }

    @Override
    public int hashCode() {
        return i_2.class.hashCode();
    }
}
