/*
 * Holds no state, and the private constructor makes INSTANCE its only instance.
 */
package locale;

public final class CommonConstants {
    public static final CommonConstants INSTANCE = new CommonConstants();

    private CommonConstants() {
    }
}
