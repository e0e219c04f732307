/*
 * Turns a Key into its ParametersSerialization, failing with GeneralSecurityException.
 */
package serialization;

import java.security.GeneralSecurityException;

import crypto.Key;

public interface ParametersSerializer {
    ParametersSerialization serializeKey(Key parameters) throws GeneralSecurityException;
}
