/*
 * IntUnaryOperator that keeps a reference to the CheckedBase that created it and returns its int
 * argument unchanged when it is within Integer.MAX_VALUE.
 */
package app.bytes;

import apkmanager.stringen.v1.StringDecoder;

import java.util.function.IntUnaryOperator;

public final class MaxIntChecker implements IntUnaryOperator {
    public final CheckedBase owner;

    public MaxIntChecker(CheckedBase owner) {
        this.owner = owner;
    }

    @Override
    public final int applyAsInt(int i) {
        if (i <= Integer.MAX_VALUE) return i;
        throw new IllegalArgumentException(String.format(StringDecoder._se_v1("").intern(), Integer.valueOf(i), Integer.MAX_VALUE));
    }
}
