/*
 * Wraps a nullable Boolean as a value object. Equality and hashing both pass the value through
 * ff_2.a, so two instances match when those results are deeply equal. toString puts the value
 * between two fixed strings.
 */
package unnamed;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_barcode.ff_2;

import app.util.ValueUtilsKt;

public final class NullableBooleanAlt {
    public final Boolean value;

    public NullableBooleanAlt(Boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        // A null argument or one of another type gives false before the identity check.
        if (!(other instanceof NullableBooleanAlt)) {
            return false;
        }
        if (this == other) {
            return true;
        } else {
            return ValueUtilsKt.deepEquals(
                    ff_2.a(value),
                    ff_2.a(((NullableBooleanAlt) other).value)
            );
        }
    }

    @Override
    public final int hashCode() {
        return ff_2.a(value).hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(Hed77d8aa._se_v1("").intern());
        // A null value prints as null.
        sb.append(value);
        sb.append(Hed77d8aa._se_v1("").intern());
        return sb.toString();
    }
}
