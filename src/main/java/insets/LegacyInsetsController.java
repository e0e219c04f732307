/*
 * Sets light system bars through the decor view's system UI visibility bits. Here only the status
 * bar is handled: a leaves the navigation bar as it is, and InsetsController26 overrides it.
 */
package insets;

import android.view.View;
import android.view.Window;

import com.google.android.gms.internal.mlkit_vision_common.x5_2;

public class LegacyInsetsController extends x5_2 {
    public final Window window;

    public LegacyInsetsController(Window window) {
        this.window = window;
    }

    /**
     * Changes only the given bit and keeps every other bit. For example, flags 0x10 with flag
     * 0x2000 turned on gives 0x2010.
     */
    protected void setFlag(boolean on, int flag) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }

    @Override
    public void a(boolean light) {
    }

    @Override
    public void b(boolean light) {
        if (light) {
            window.clearFlags(0x04000000);
            window.addFlags(Integer.MIN_VALUE);
        }
        setFlag(light, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
