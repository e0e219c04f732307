package app.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

// Makes a MessageDigest for an algorithm, from the given provider or the default ones.
public interface MetaProvider {
    Object getMessageDigest(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
