/*
 * Declares one method that returns an object for an algorithm name or throws
 * GeneralSecurityException.
 */
package crypto;

import java.security.GeneralSecurityException;

public interface EngineSource {
    Object getInstance(String algorithm) throws GeneralSecurityException;
}
