/*
 * Subclass that adds nothing to InsetsController30 and behaves exactly like it.
 */
package insets;

import android.view.Window;

public final class ResultSink2 extends InsetsController30 {
    public ResultSink2(Window window) {
        super(window);
    }
}
