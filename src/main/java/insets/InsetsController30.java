/*
 * Sets the light appearance of the status and navigation bars through the window's
 * WindowInsetsController instead of through system UI flags.
 */
package insets;

import android.view.Window;
import android.view.WindowInsetsController;

import com.google.android.gms.internal.mlkit_vision_common.x5_2;

public class InsetsController30 extends x5_2 {
    public final Window window;

    public InsetsController30(Window window) {
        this.window = window;
    }

    /**
     * Passing flag as the mask changes only that one appearance bit: on sets it and off clears it.
     * When the window has no controller, nothing happens.
     */
    private void set(boolean on, int flag) {
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            controller.setSystemBarsAppearance(on ? flag : 0, flag);
        }
    }

    @Override
    public void a(boolean light) {
        set(light, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    @Override
    public void b(boolean light) {
        set(light, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
