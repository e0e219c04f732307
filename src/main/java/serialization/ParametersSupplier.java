/*
 * Supplies an object, or fails with GeneralSecurityException when it cannot.
 */
package serialization;

import java.security.GeneralSecurityException;

public interface ParametersSupplier {
    Object get() throws GeneralSecurityException;
}
