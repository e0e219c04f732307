/*
 * Has the same shape as EngineSource: getInstance maps an algorithm name to an object or throws
 * GeneralSecurityException.
 */
package crypto;

import java.security.GeneralSecurityException;

public interface InstanceFactory {
    Object getInstance(String algorithm) throws GeneralSecurityException;
}
