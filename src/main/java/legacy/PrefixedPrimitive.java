/*
 * Wraps a deterministic AEAD so that encryption puts a fixed prefix in front of the inner
 * ciphertext. Decryption checks that prefix and strips it before passing the rest to the inner
 * primitive.
 */
package legacy;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;
import java.util.Arrays;

/** A deterministic AEAD whose ciphertexts start with the key's output prefix. */
public class PrefixedPrimitive implements DeterministicAead {
    private final DeterministicAead primitive;
    private final byte[] prefix;

    public PrefixedPrimitive(DeterministicAead primitive, OutputPrefixType outputPrefixType, byte[] prefix) {
        this.primitive = primitive;
        this.prefix = prefix;
    }

    @Override
    public byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        byte[] body = primitive.encryptDeterministically(plaintext, associatedData);
        // copyOf makes an array of the full length with the prefix at the start, and arraycopy
        // fills in the rest. Example: a 5-byte prefix and a 40-byte body give 45 bytes.
        byte[] out = Arrays.copyOf(prefix, prefix.length + body.length);
        System.arraycopy(body, 0, out, prefix.length, body.length);
        return out;
    }

    @Override
    public byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // The length check runs first so that a ciphertext shorter than the prefix is rejected
        // rather than zero-padded by copyOf. With an empty prefix, every ciphertext passes through
        // whole to the inner primitive.
        if (ciphertext.length < prefix.length || !Arrays.equals(prefix, Arrays.copyOf(ciphertext, prefix.length))) {
            throw new GeneralSecurityException("Invalid ciphertext (output prefix mismatch)");
        }
        return primitive.decryptDeterministically(Arrays.copyOfRange(ciphertext, prefix.length, ciphertext.length), associatedData);
    }
}
