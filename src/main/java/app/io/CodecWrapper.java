package app.io;

import android.content.Context;

import com.it_nomads.fluttersecurestorage.ciphers.AesGcmStorageCipher;

import app.config2.ConfigSnapshot;

/** The storage cipher of kind 16: AES-GCM values. */
public final class CodecWrapper extends AesGcmStorageCipher {
    public CodecWrapper(Context context, ConfigSnapshot config) {
        super(context, config);
    }
}
