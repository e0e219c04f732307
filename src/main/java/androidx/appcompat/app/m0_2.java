package androidx.appcompat.app;

import android.view.Window;

/** A toolbar action bar: the window callback its menu items go to. */
public class m0_2 {
    public final Window.Callback b;

    public m0_2(Window.Callback b) {
        this.b = b;
    }
}
