/*
 * Builds an AES-SIV primitive from raw key bytes and hands it to the prefixed base together with
 * the key's output prefix as bytes.
 */
package primitives;

import com.google.crypto.tink.subtle.AesSiv;
import com.google.crypto.tink.util.Bytes;

import java.security.GeneralSecurityException;

import legacy.PrefixedPrimitive;

/** AES-SIV with the key's output prefix. */
public final class KeyPrimitive extends PrefixedPrimitive {
    public KeyPrimitive(byte[] key, Bytes outputPrefix) throws GeneralSecurityException {
        // A key length that AesSiv does not accept fails here with a GeneralSecurityException.
        super(new AesSiv(key), null, outputPrefix.toByteArray());
    }
}
