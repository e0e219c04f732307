/*
 * Holds the options key it was created for.
 */
package com.google.android.gms.internal.mlkit_common;

public final class l_2 {
    public final i_2 options;

    public l_2(i_2 options) {
        this.options = options;
    }
}
