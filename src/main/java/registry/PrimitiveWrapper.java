package registry;

import java.security.GeneralSecurityException;

// Builds a primitive of one class from a keyset handle.
public interface PrimitiveWrapper {
    Object wrap(Object keyset, Object factory) throws GeneralSecurityException;
}
