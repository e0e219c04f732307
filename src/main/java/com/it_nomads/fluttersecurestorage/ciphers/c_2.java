package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

import app.config2.ConfigSnapshot;

/** Creates the value cipher of a store. */
public interface c_2 {
    StorageCipher d(Context context, ConfigSnapshot config) throws Exception;
}
