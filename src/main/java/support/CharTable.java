package support;

// The hex digits used to print keys.
public final class CharTable {
    public static final char[] VALUES = "0123456789abcdef".toCharArray();

    private CharTable() {
    }
}
