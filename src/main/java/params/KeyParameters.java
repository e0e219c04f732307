/*
 * A value object for a key's size in bytes and its prefix mode. equals and hashCode both use the
 * two fields, so instances with the same size and mode act as the same map key.
 */
package params;

import java.util.Objects;

// Key size in bytes and output-prefix mode of a symmetric key.
public final class KeyParameters {
    public final int keySize;
    public final Mode mode;

    public KeyParameters(int keySize, Mode mode) {
        this.keySize = keySize;
        this.mode = mode;
    }

    public boolean hasIdRequirement() {
        return mode != Mode.NO_PREFIX;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing modes with == works because Mode has only its three shared instances.
        return o instanceof KeyParameters && ((KeyParameters) o).keySize == keySize && ((KeyParameters) o).mode == mode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(keySize, mode);
    }

    @Override
    public String toString() {
        return "KeyParameters(" + mode + ", " + keySize + "-byte key)";
    }
}
