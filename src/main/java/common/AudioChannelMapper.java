/*
 * Holds an empty byte array, a volatile slot whose writes every thread sees, and a check that
 * rejects negative ints.
 */
package common;

/** Shared constants and argument checks. */
public final class AudioChannelMapper {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
    public static volatile Object current;

    private AudioChannelMapper() {}

    public static void validate(int value) {
        if (value < 0) {
            // For example, -3 fails with the message "-3", while zero passes.
            throw new IllegalArgumentException(String.valueOf(value));
        }
    }
}
