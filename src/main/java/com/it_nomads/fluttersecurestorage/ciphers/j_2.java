package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

import app.config2.ConfigSnapshot;

/** Creates the cipher a store's options name. */
public interface j_2 {
    StorageCipher d(Context context, ConfigSnapshot config) throws Exception;
}
