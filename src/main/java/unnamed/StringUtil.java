/*
 * Concatenates two values; a null becomes "null", so concat(null, "x") gives "nullx".
 */
package unnamed;

public final class StringUtil {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(Object a, Object b) {
        return String.valueOf(a) + b;
    }
}
