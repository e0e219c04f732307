/*
 * Gives each thread its own Cipher, created on that thread's first get(), because a Cipher
 * instance carries state that concurrent users would mix up.
 */
package crypto;

import apkmanager.stringen.v1.Hed77d8aa;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

// One cipher instance per thread; IllegalStateException when the cipher is not available.
public final class CipherHolder {
    public static final ThreadLocal<Cipher> localCipher = new ThreadLocal<Cipher>() {
        @Override
        protected Cipher initialValue() {
            try {
                return Cipher.getInstance(Hed77d8aa._se_v1("").intern());
            } catch (GeneralSecurityException e) {
                // A failed lookup becomes an unchecked exception thrown from get().
                throw new IllegalStateException(e);
            }
        }
    };

    private CipherHolder() {
    }
}
