package validation;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    /** The string, if it is neither null nor empty. */
    public static String checkString(String value, String message) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(message);
        return value;
    }
}
