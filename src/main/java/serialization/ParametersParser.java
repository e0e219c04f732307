/*
 * Parses a ParametersSerialization into a Key, failing with GeneralSecurityException.
 */
package serialization;

import java.security.GeneralSecurityException;

import crypto.Key;

public interface ParametersParser {
    Key parseKey(ParametersSerialization serialization) throws GeneralSecurityException;
}
