/*
 * A random-access list whose b returns a copy with a given capacity.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.List;
import java.util.RandomAccess;

public interface q0_2<E> extends List<E>, RandomAccess {
    q0_2<E> b(int capacity);
}
