package util;

/** Holds the token the wake lock reads once it may attribute work to a package. */
public final class StringUtil {
    public static int initToken;

    private StringUtil() {}
}
