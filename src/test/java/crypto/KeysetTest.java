/*
 * Checks that KeysetData reads a Tink keyset's serialized bytes into the same primary key id and
 * per-key fields that Tink itself reports, and that a malformed byte string is refused with
 * InvalidProtocolBufferException. It also checks that KeyManagerRegistry.findKeyManager picks a
 * registered KmsClient by asking each one whether it supports a URI. KeyManagerRegistry.registry
 * is a static list shared by every test in the class, so clear empties it after each test.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.keyset.KeysetData;
import app.keyset.KeysetKey;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.KeysetManager;
import com.google.crypto.tink.KmsClient;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.y_2;

import java.security.GeneralSecurityException;

import org.junit.After;
import org.junit.Test;

public class KeysetTest {
    @After
    public void clear() {
        // Clients added by one test would otherwise stay registered and could make a lookup that
        // another test expects to fail succeed.
        KeyManagerRegistry.registry.clear();
    }

    @Test
    public void parsedKeysetMatchesTinksKeysAndPrimary() throws Exception {
        // Registers Tink's AEAD key managers, which generating keys from the AES GCM templates
        // below depends on.
        AeadConfig.register();
        // Builds a keyset holding two keys with different type URLs, so the comparison below
        // covers more than one entry.
        KeysetHandle handle = KeysetManager.withKeysetHandle(KeysetHandle.generateNew(KeyTemplates.get("AES128_GCM")))
                .add(KeyTemplates.get("AES256_GCM")).getKeysetHandle();
        // CleartextKeysetHandle exposes the full keyset protobuf, key material included, which is
        // the input KeysetData has to parse.
        ByteString bytes = CleartextKeysetHandle.getKeyset(handle).toByteString();
        KeysetData keyset = KeysetData.parseFrom(bytes, y_2.a());
        assertEquals(bytes, keyset.f());
        // KeysetInfo is Tink's own summary of the same keyset and supplies the expected values.
        KeysetInfo expected = handle.getKeysetInfo();
        assertEquals(expected.getPrimaryKeyId(), keyset.getPrimaryKeyId());
        assertEquals(2, keyset.getKeyCount());
        // Keys are compared by position, so KeysetData must also keep Tink's key order.
        for (int i = 0; i < 2; i++) {
            KeysetKey k = keyset.getKey(i);
            assertEquals(expected.getKeyInfo(i).getTypeUrl(), k.getKeyData().getTypeUrl());
            assertEquals(expected.getKeyInfo(i).getKeyId(), k.getKeyId());
            assertEquals(expected.getKeyInfo(i).getStatus(), k.getStatus());
            assertEquals(expected.getKeyInfo(i).getOutputPrefixType(), k.getOutputPrefixType());
        }
    }

    @Test
    public void corruptKeysetBytesAreRejected() {
        try {
            // These three bytes are expected to fail parsing.
            KeysetData.parseFrom(ByteString.copyFrom(new byte[]{0x12, 0x09, 0x0a}), y_2.a());
            fail();
        } catch (InvalidProtocolBufferException expected) {
        }
    }

    @Test
    public void keyManagerIsFoundOnlyWhenOneIsRegistered() throws Exception {
        try {
            KeyManagerRegistry.findKeyManager("android-keystore://k");
            fail();
        } catch (GeneralSecurityException expected) {
            // The failure message must end with the requested URI.
            assertTrue(expected.getMessage().endsWith("android-keystore://k"));
        }
        // A client whose doesSupport accepts every URI.
        KmsClient client = new KmsClient() {
            public boolean doesSupport(String uri) {
                return true;
            }

            public KmsClient withCredentials(String path) {
                return this;
            }

            public KmsClient withDefaultCredentials() {
                return this;
            }

            public Aead getAead(String uri) {
                return null;
            }
        };
        KeyManagerRegistry.registry.add(client);
        assertSame(client, KeyManagerRegistry.findKeyManager("android-keystore://k"));
        // Putting a client that supports nothing ahead of the accepting one shows that the lookup
        // passes over clients that decline, rather than returning whichever is first in the list.
        KeyManagerRegistry.registry.add(0, new KmsClient() {
            public boolean doesSupport(String uri) { return false; }
            public KmsClient withCredentials(String path) { return this; }
            public KmsClient withDefaultCredentials() { return this; }
            public Aead getAead(String uri) { return null; }
        });
        assertSame(client, KeyManagerRegistry.findKeyManager("android-keystore://k"));
    }
}
