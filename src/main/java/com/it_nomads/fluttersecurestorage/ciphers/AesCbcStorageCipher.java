/*
 * Loads or creates a per-store 16-byte AES key and encrypts each value under a fresh random IV,
 * which is prefixed to the output. Subclasses change only the IV size and the cipher
 * transformation.
 */
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.config2.ConfigSnapshot;

/** AES-CBC value cipher: output is IV (16 bytes) then ciphertext; the AES key is kept per store. */
public class AesCbcStorageCipher implements StorageCipher {
    protected final SecretKeySpec key;

    public AesCbcStorageCipher(Context context, ConfigSnapshot config) {
        // The preferences file name is the config's resolved value plus "_key"; the GCM subclass
        // reads the same file and entry, so both modes share one key.
        SharedPreferences store = context.getSharedPreferences(config.getResolvedValue() + "_key", Context.MODE_PRIVATE);
        String saved = store.getString("aes", null);
        byte[] raw;
        if (saved == null) {
            raw = new byte[16];
            new SecureRandom().nextBytes(raw);
            // commit writes synchronously, so the key is stored before the constructor returns and
            // later instances decode the same bytes.
            store.edit().putString("aes", Base64.encodeToString(raw, Base64.NO_WRAP)).commit();
        } else {
            raw = Base64.decode(saved, Base64.NO_WRAP);
        }
        key = new SecretKeySpec(raw, "AES");
    }

    protected int ivSize() {
        return 16;
    }

    protected Cipher cipher(int mode, byte[] iv) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, key, new IvParameterSpec(iv));
        return c;
    }

    @Override
    public byte[] encrypt(byte[] input) throws Exception {
        byte[] iv = new byte[ivSize()];
        new SecureRandom().nextBytes(iv);
        byte[] body = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(input);
        // Example: 5 plaintext bytes pad to one 16-byte CBC block, giving 16 IV bytes plus 16, so
        // 32 output bytes.
        byte[] out = Arrays.copyOf(iv, iv.length + body.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return out;
    }

    @Override
    public byte[] decrypt(byte[] input) throws Exception {
        int n = ivSize();
        // Expects the layout that encrypt produces: the first ivSize() bytes are the IV and
        // everything after is the body.
        return cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(input, n)).doFinal(input, n, input.length - n);
    }
}
