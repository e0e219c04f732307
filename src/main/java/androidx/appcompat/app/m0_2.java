package androidx.appcompat.app;

import android.view.Window;

/** A toolbar action bar: the window callback its menu items go to. */
public class m0_2 {
    public final Window.Callback windowCallback;

    public m0_2(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
}
