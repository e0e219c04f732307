/*
 * Immutable pair of ints compared by value. hashCode combines the pair as first * 31 + second, and
 * toString wraps both values between strings from Hed77d8aa._se_v1 and a closing parenthesis.
 */
package app.camera.config;

import apkmanager.stringen.v1.Hed77d8aa;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntPair)) {
            return false;
        }
        return this.first == ((IntPair) other).first
                && this.second == ((IntPair) other).second;
    }

    @Override
    public final int hashCode() {
        // For example, (2, 3) hashes to 2 * 31 + 3 = 65, while (3, 2) gives 95, so the order of
        // the values matters.
        return Integer.hashCode(this.first) * 31 + Integer.hashCode(this.second);
    }

    @Override
    public final String toString() {
        return new StringBuilder(Hed77d8aa._se_v1("").intern())
                .append(this.first)
                .append(Hed77d8aa._se_v1("").intern())
                .append(this.second)
                .append(')')
                .toString();
    }
}
