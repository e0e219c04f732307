/*
 * Reuses the parent's key loading and IV-plus-body framing but uses a 12-byte IV and GCM with a
 * 128-bit tag; 5 plaintext bytes give 12 + 5 + 16 = 33 output bytes.
 */
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import app.config2.ConfigSnapshot;

/** AES-GCM value cipher: output is IV (12 bytes) then ciphertext with its tag. */
public class AesGcmStorageCipher extends AesCbcStorageCipher {
    public AesGcmStorageCipher(Context context, ConfigSnapshot config) {
        super(context, config);
    }

    @Override
    protected int ivSize() {
        return 12;
    }

    @Override
    protected Cipher cipher(int mode, byte[] iv) throws Exception {
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(mode, key, new GCMParameterSpec(128, iv));
        return c;
    }
}
