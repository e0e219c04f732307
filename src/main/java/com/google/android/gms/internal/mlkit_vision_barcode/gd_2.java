package com.google.android.gms.internal.mlkit_vision_barcode;

import android.content.SharedPreferences;

import base.Registry;

import java.util.Map;

/** Moves the entries of the old store that the new one lacks into the registry, then empties the old store. */
public final class gd_2 {
    private gd_2() {}

    public static void b(SharedPreferences current, SharedPreferences old, Registry registry, String storageName) {
        if (old == null || registry == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : old.getAll().entrySet()) {
            if (current == null || !current.contains(entry.getKey())) {
                registry.put(entry.getKey(), entry.getValue());
            }
        }
        registry.commit();
        old.edit().clear().apply();
    }
}
