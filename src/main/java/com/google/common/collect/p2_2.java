package com.google.common.collect;

import com.google.common.base.h_2;

import java.util.ArrayList;
import java.util.List;

public final class p2_2 {
    private p2_2() {
    }

    /** The list of the function's results for each element, in order. */
    public static List<Object> transform(List<?> list, h_2 function) {
        List<Object> out = new ArrayList<>(list.size());
        for (Object o : list) {
            out.add(function.apply_2(o));
        }
        return out;
    }
}
