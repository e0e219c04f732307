package crypto;

import java.security.GeneralSecurityException;
import java.security.Provider;
import javax.crypto.Cipher;

// Creates Cipher engines, from the given provider when there is one.
public class CipherEngines {
    public Object create(String algorithm, Provider provider) throws GeneralSecurityException {
        return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
    }
}
