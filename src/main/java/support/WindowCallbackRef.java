package support;

import android.view.MenuItem;
import androidx.appcompat.app.m0_2;
import androidx.appcompat.widget.Toolbar;

/** A toolbar click listener that hands menu items to its action bar's window callback. */
public final class WindowCallbackRef implements Toolbar.OnMenuItemClickListener {
    public final Object target;

    public WindowCallbackRef(Object target) {
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return ((m0_2) target).windowCallback.onMenuItemSelected(0, item);
    }
}
