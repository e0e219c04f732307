package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

/** A cipher whose key is kept in shared preferences; u() deletes that key. */
public final class h_2 {
    public final String preferencesName;
    public final String keyName;

    public h_2(String preferencesName, String keyName) {
        this.preferencesName = preferencesName;
        this.keyName = keyName;
    }

    public void u(Context context) {
        context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit().remove(keyName).apply();
    }
}
