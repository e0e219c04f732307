/*
 * Builds a primitive object from a c7_2 key, or fails with GeneralSecurityException.
 */
package serialization;

import com.google.android.gms.internal.mlkit_vision_common.c7_2;

import java.security.GeneralSecurityException;

public interface PrimitiveConstructor {
    Object createPrimitive(c7_2 key) throws GeneralSecurityException;
}
