/*
 * Gets a signature object for an algorithm from the given security provider.
 */
package signing;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface MetaProvider {
    Object getSignature(String algorithm, Provider provider) throws GeneralSecurityException;
}
