/*
 * A growable object list on the same pattern as the float list: an array b, a size c, and the q_2
 * flag checked before each insert, set and remove. The shared empty instance d is frozen.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Arrays;

public final class e1_2<E> extends q_2<E> {
    public static final e1_2 d = new e1_2(new Object[0], 0, false);
    private Object[] b;
    private int c;

    private e1_2(Object[] items, int size, boolean mutable) {
        super(mutable);
        this.b = items;
        this.c = size;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        if (index < 0 || index >= c) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + c);
        }
        return (E) b[index];
    }

    @Override
    public int size() {
        return c;
    }

    @Override
    public void add(int index, E element) {
        e();
        // index may equal c, which appends to the end.
        if (index < 0 || index > c) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + c);
        }
        if (c == b.length) {
            b = Arrays.copyOf(b, c == 0 ? 10 : c * 2);
        }
        // Shifts the tail right by one slot to open the gap; when inserting at c there is no tail,
        // so nothing moves.
        System.arraycopy(b, index, b, index + 1, c - index);
        b[index] = element;
        c++;
        // Bumping modCount lets AbstractList iterators detect a change in size. set leaves
        // modCount alone because the size does not change.
        modCount++;
    }

    @Override
    public E set(int index, E element) {
        e();
        // get does the bounds check, so an out-of-range index throws before the array is written.
        E old = get(index);
        b[index] = element;
        return old;
    }

    @Override
    public E remove(int index) {
        e();
        E old = get(index);
        System.arraycopy(b, index + 1, b, index, c - index - 1);
        // Nulling the vacated last slot drops the array's reference to the element that moved
        // down.
        b[--c] = null;
        modCount++;
        return old;
    }

    @Override
    public e1_2<E> b(int capacity) {
        if (capacity < c) {
            throw new IllegalArgumentException();
        }
        return new e1_2<>(Arrays.copyOf(b, capacity), c, true);
    }
}
