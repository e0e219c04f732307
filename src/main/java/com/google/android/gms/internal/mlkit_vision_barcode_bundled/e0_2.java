/*
 * A growable float list backed by a primitive array b, whose first c slots are in use. The q_2
 * flag guards writes, and the shared empty instance d is created frozen.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Arrays;

public final class e0_2 extends q_2<Float> implements o0_2 {
    public static final e0_2 d = new e0_2(new float[0], 0, false);
    public float[] b;
    public int c;

    public e0_2(float[] items, int size, boolean mutable) {
        super(mutable);
        this.b = items;
        this.c = size;
    }

    public final void c(float f) {
        e();
        if (c == b.length) {
            // From empty, growth starts at 10 slots and then doubles (10, 20, 40), so appends take
            // amortized constant time.
            b = Arrays.copyOf(b, c == 0 ? 10 : c * 2);
        }
        b[c++] = f;
    }

    @Override
    public Float get(int index) {
        // The check is against c, not the array length, so spare capacity slots are never read.
        if (index < 0 || index >= c) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + c);
        }
        return b[index];
    }

    @Override
    public int size() {
        return c;
    }

    @Override
    public boolean add(Float f) {
        c(f);
        return true;
    }

    @Override
    public e0_2 b(int capacity) {
        // Copies into a new mutable list of the requested capacity, which must hold every current
        // element; the list it is called on keeps its own array.
        if (capacity < c) {
            throw new IllegalArgumentException();
        }
        return new e0_2(Arrays.copyOf(b, capacity), c, true);
    }
}
