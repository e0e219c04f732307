/*
 * Equality that treats two nulls as equal and one null as unequal, and date parsing that throws
 * ParserException on malformed text.
 */
package util;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.Util;
import java.util.Objects;

public final class Utils {
    private Utils() {}

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    // xs:dateTime text to epoch milliseconds.
    public static long parseDateTime(String value) throws ParserException {
        return Util.parseXsDateTime(value);
    }
}
