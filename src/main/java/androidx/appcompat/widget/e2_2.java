/*
 * Implementers supply onItemSelected and onMenuChanged, and the default MenuBuilder.Callback
 * methods forward to them with the same arguments and return value.
 */
package androidx.appcompat.widget;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;

/** A menu callback under the names its implementers use. */
public interface e2_2 extends MenuBuilder.Callback {
    boolean onItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuChanged(MenuBuilder menu);

    @Override
    default boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return onItemSelected(menu, item);
    }

    @Override
    default void onMenuModeChange(MenuBuilder menu) {
        onMenuChanged(menu);
    }
}
