package crypto;

import java.security.Provider;

// Makes a JCE engine for an algorithm from a given provider.
public interface MetaProvider {
    Object create(String algorithm, Provider provider) throws Exception;
}
