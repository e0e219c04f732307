/*
 * Creates an AES key in the Android keystore and wraps a cipher, set to encrypt with that key, in
 * a BiometricPrompt crypto object. Any failure, including a missing class or provider, returns
 * null instead of throwing.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import androidx.biometric.BiometricPrompt;
import java.security.KeyStore;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

// Builds a throwaway keystore-backed crypto object (null when the keystore is unavailable).
public final class he_2 {
    public static BiometricPrompt.CryptoObject a() {
        try {
            KeyStore store = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore must be loaded before getKey works; it takes no stream, hence
            // null.
            store.load(null);
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // Every call generates a key under the same alias, replacing the key stored there
            // before.
            generator.init(new KeyGenParameterSpec.Builder("fakeCryptoKey", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
            generator.generateKey();
            SecretKey key = (SecretKey) store.getKey("fakeCryptoKey", null);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Encrypt mode is initialised without an IV, so the cipher picks a random one itself.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return new BiometricPrompt.CryptoObject(cipher);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
