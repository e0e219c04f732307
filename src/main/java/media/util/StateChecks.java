package media.util;

import androidx.media3.common.util.Assertions;

/** media3's state assertion under the name the renderer uses. */
public final class StateChecks {
    private StateChecks() {}

    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }
}
