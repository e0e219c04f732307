package com.google.android.gms.internal.mlkit_common;

import java.util.HashMap;

// A lazily filled map: one value per key, made on first request.
public final class m_2 {
    public final int kind;
    private final HashMap<i_2, l_2> values = new HashMap<>();

    public m_2(int kind) {
        this.kind = kind;
    }

    public synchronized Object n(i_2 key) {
        l_2 value = values.get(key);
        if (value == null) {
            value = new l_2(key);
            values.put(key, value);
        }
        return value;
    }
}
