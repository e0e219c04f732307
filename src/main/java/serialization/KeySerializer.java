/*
 * Turns a c7_2 key into a KeySerialization, or fails with GeneralSecurityException.
 */
package serialization;

import com.google.android.gms.internal.mlkit_vision_common.c7_2;

import java.security.GeneralSecurityException;

import registry.KeySerialization;

public interface KeySerializer {
    KeySerialization getKeyData(c7_2 key) throws GeneralSecurityException;
}
