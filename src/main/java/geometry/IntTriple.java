/*
 * Immutable value of three ints with field-by-field equality, a matching hash, and a text form
 * built by BlobSizeFormatter.newBuilder and unnamed.Helpers.appendIntAndString.
 */
package geometry;

import apkmanager.stringen.v1.StringDecoder;

import format.BlobSizeFormatter;

public final class IntTriple {
    public final int component1;
    public final int component2;
    public final int component3;

    public IntTriple(int component1, int component2, int component3) {
        this.component1 = component1;
        this.component2 = component2;
        this.component3 = component3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(obj instanceof IntTriple)) {
            return false;
        }
        IntTriple intTriple = (IntTriple) obj;
        if (this.component1 != intTriple.component1) {
            return false;
        }
        if (this.component2 != intTriple.component2) {
            return false;
        }
        if (this.component3 != intTriple.component3) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiplier of 31: for (1, 2, 3) it gives (1 * 31 + 2) * 31 + 3 = 1026,
        // and equal triples always hash the same.
        return (((Integer.hashCode(this.component1) * 31) + Integer.hashCode(this.component2)) * 31) + Integer.hashCode(this.component3);
    }

    @Override
    public final String toString() {
        String firstLabel = StringDecoder._se_v1("").intern();
        int first = this.component1;
        String afterFirst = firstLabel;
        String secondLabel = StringDecoder._se_v1("").intern();
        int second = this.component2;
        String afterSecond = secondLabel;
        String prefix = StringDecoder._se_v1("").intern();
        // The first two components and their labels go into the builder along with the prefix; the
        // third component is appended afterward together with the suffix.
        StringBuilder builder = BlobSizeFormatter.newBuilder(prefix, first, afterFirst, second, afterSecond);
        String suffix = StringDecoder._se_v1("").intern();
        return unnamed.Helpers.appendIntAndString(builder, this.component3, suffix);
    }
}
