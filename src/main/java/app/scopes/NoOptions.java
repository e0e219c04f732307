/*
 * Singleton options value whose equality, beyond identity and type, rests on fixed comparisons of
 * null values, and whose hash code is a constant.
 */
package app.scopes;

import java.util.Arrays;

import app.connection.Preconditions;

public final class NoOptions implements com.google.android.gms.common.api.b_2 {
    public static final NoOptions INSTANCE = new NoOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoOptions)) {
            return false;
        }
        // Every comparison is between two nulls, so the outcome never depends on either object's
        // state.
        return Preconditions.objectsEqual(null, null) && Preconditions.objectsEqual(null, null) && Preconditions.objectsEqual(null, null) && Preconditions.objectsEqual(null, null) && Preconditions.objectsEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // Hash of a fixed array, so every instance hashes the same, in line with the state-free
        // equals.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
