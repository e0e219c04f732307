package com.google.android.gms.internal.mlkit_vision_barcode;

import java.util.ArrayList;
import java.util.List;

// Pigeon's result wrapper: a one-element list holding the value.
public final class ff_2 {
    private ff_2() {
    }

    public static List<Object> a(Object value) {
        List<Object> list = new ArrayList<>(1);
        list.add(value);
        return list;
    }
}
