/*
 * Base list that carries the mutability flag a. e throws UnsupportedOperationException when a is
 * false, so subclasses call it before each write.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.AbstractList;

public abstract class q_2<E> extends AbstractList<E> implements q0_2<E> {
    public boolean a;

    protected q_2(boolean mutable) {
        this.a = mutable;
    }

    protected final void e() {
        if (!a) {
            throw new UnsupportedOperationException();
        }
    }
}
