package flags;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/** Gets a Mac engine, from the given provider when there is one. */
public interface Flags {
    Object getMac(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
