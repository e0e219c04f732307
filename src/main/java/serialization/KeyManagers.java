/*
 * Finds a key manager for a primitive class and type URL through Tink's static Registry. The
 * arguments are passed in the order Tink expects, and failures surface as
 * GeneralSecurityException.
 */
package serialization;

import com.google.crypto.tink.KeyManager;
import com.google.crypto.tink.Registry;

import java.security.GeneralSecurityException;

/** Looks key managers up in Tink's registry. */
public final class KeyManagers {
    public static final KeyManagers REGISTRY = new KeyManagers();

    public <P> KeyManager<P> getKeyManager(Class<P> primitive, String typeUrl) throws GeneralSecurityException {
        return Registry.getKeyManager(typeUrl, primitive);
    }
}
