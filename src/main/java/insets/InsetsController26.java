/*
 * Adds light navigation-bar support to the legacy controller by toggling the light-navigation
 * system UI bit. Turning it on also clears one window flag and adds another first.
 */
package insets;

import android.view.View;
import android.view.Window;

public final class InsetsController26 extends LegacyInsetsController {
    public InsetsController26(Window window) {
        super(window);
    }

    @Override
    public void a(boolean light) {
        if (light) {
            window.clearFlags(0x08000000);
            window.addFlags(Integer.MIN_VALUE);
        }
        setFlag(light, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
