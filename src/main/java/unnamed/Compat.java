/*
 * String concatenation helpers; a null argument shows as the text "null", so concatNumber(null,
 * "px") gives "nullpx".
 */
package unnamed;

public final class Compat {
    private Compat() {
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatNumber(Integer number, String suffix) {
        return number + suffix;
    }
}
