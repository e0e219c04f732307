/*
 * Tests GenericFactory as a Tink key type for deterministic AEAD: its default parameters, key-size
 * validation in the parameters builder, and conversion of parameters to and from a key template.
 * It also checks that a template naming another key type is rejected and how the primitive created
 * from a SecretKey behaves.
 */
package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.keyset.TemplateBuilder;
import app.keyset.TemplateProto;
import bytes.ByteKey;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.proto.OutputPrefixType;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Arrays;
import keytype.KeyParameters;
import keytype.KeyParametersBuilder;
import keytype.SecretKey;
import keytype.Variant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import serialization.ParametersSerialization;

@RunWith(RobolectricTestRunner.class)
public class DeterministicKeyTypeTest {
    private static KeyParameters params(int size, Variant variant) throws GeneralSecurityException {
        KeyParametersBuilder b = KeyParameters.builder().setKeySize(size);
        b.variant = variant;
        return b.build();
    }

    @Test
    public void keyParametersTakeValidSizesOnlyAndRoundTripThroughTheirTemplate() throws Exception {
        // The cast shows that get() on a factory built with 0 returns KeyParameters, whose default
        // key size is 64 bytes.
        assertEquals(64, ((KeyParameters) new GenericFactory(0).get()).keySize);
        // 20 is not an accepted size, and setKeySize rejects it at once instead of waiting for
        // build().
        assertThrows(InvalidAlgorithmParameterException.class, () -> KeyParameters.builder().setKeySize(20));
        GenericFactory type = new GenericFactory(0);
        // A 48-byte key with the TINK variant round-trips: the variant becomes
        // OutputPrefixType.TINK in the template, and parsing the template restores both the size
        // and the variant.
        ParametersSerialization template = type.serializeKey(params(48, Variant.TINK));
        assertEquals(OutputPrefixType.TINK, template.template.getOutputPrefixType());
        KeyParameters back = (KeyParameters) type.parseKey(template);
        assertEquals(48, back.keySize);
        assertEquals(Variant.TINK, back.variant);
    }

    @Test
    public void templateOfAnotherKeyTypeIsRejected() {
        TemplateBuilder other = TemplateProto.newBuilder();
        // The type URL names AES-GCM, a different key type, so parseKey must throw
        // IllegalArgumentException even though the RAW prefix is otherwise plain.
        other.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey");
        other.setOutputPrefixType(OutputPrefixType.RAW);
        ParametersSerialization s = ParametersSerialization.create((TemplateProto) other.c());
        assertThrows(IllegalArgumentException.class, () -> new GenericFactory(0).parseKey(s));
    }

    @Test
    public void primitiveEncryptsDeterministicallyBehindTheKeyPrefixAndRejectsWrongSizes() throws Exception {
        byte[] raw = new byte[64];
        Arrays.fill(raw, (byte) 7);
        SecretKey key = new SecretKey(params(64, Variant.TINK), ByteKey.of(raw), 0x01020304);
        DeterministicAead aead = (DeterministicAead) new GenericFactory(21).createPrimitive(key);
        byte[] c1 = aead.encryptDeterministically("hello".getBytes(), new byte[0]);
        assertArrayEquals(c1, aead.encryptDeterministically("hello".getBytes(), new byte[0]));
        // A TINK-prefixed ciphertext starts with the version byte 1 followed by the key id
        // 0x01020304 in big-endian order, so its first five bytes are 1, 1, 2, 3, 4.
        assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, Arrays.copyOf(c1, 5));
        assertArrayEquals("hello".getBytes(), aead.decryptDeterministically(c1, new byte[0]));
        // Zeroing the first byte breaks the prefix, so decryption must fail instead of skipping
        // past it.
        c1[0] = 0;
        assertThrows(GeneralSecurityException.class, () -> aead.decryptDeterministically(c1, new byte[0]));
        // A 32-byte DEFAULT-variant key without an id builds without error, yet createPrimitive
        // refuses it with InvalidKeyException.
        SecretKey small = new SecretKey(params(32, Variant.DEFAULT), ByteKey.of(new byte[32]), null);
        assertThrows(InvalidKeyException.class, () -> new GenericFactory(21).createPrimitive(small));
    }
}
