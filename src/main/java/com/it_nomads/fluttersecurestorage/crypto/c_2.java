package com.it_nomads.fluttersecurestorage.crypto;

import android.content.SharedPreferences;

/** Preferences that encrypt what they store (the store being migrated from). */
public abstract class c_2 implements SharedPreferences {
}
