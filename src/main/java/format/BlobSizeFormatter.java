/*
 * Stateless static helpers that place int values between caller-given strings, either as text, as
 * a builder that can still be appended to, or as two entries of a map.
 */
package format;

import android.util.Log;
import java.util.Map;

// Small text helpers: number between two parts, logging, paired map entries.
public final class BlobSizeFormatter {
    private BlobSizeFormatter() {}

    public static String describe(int n, String before, String after) {
        return before + n + after;
    }

    public static void logMissing(int n, String message, String tag) {
        Log.d(tag, message + n);
    }

    /**
     * Example: newBuilder("a", 1, "-", 2, "") holds "a1-2", and callers can keep appending to it.
     */
    public static StringBuilder newBuilder(String prefix, int first, String afterFirst, int second, String afterSecond) {
        return new StringBuilder(prefix).append(first).append(afterFirst).append(second).append(afterSecond);
    }

    /**
     * Both ints are boxed to Integer; if the two keys are equal, the second put overwrites the
     * first.
     */
    public static void putPair(int first, Map map, String firstKey, int second, String secondKey) {
        map.put(firstKey, first);
        map.put(secondKey, second);
    }
}
