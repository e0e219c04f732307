/*
 * A runnable for a cascading menu's hover delay. It closes the menu shown after the hovered one,
 * if there is one, and then opens the hovered item's sub-menu when the item is enabled and has
 * one.
 */
package menu;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;
import app.camerax.handler.TaggedHolder;

/** After the hover delay: closes the menu shown after the hovered one, then opens the item's sub-menu. */
public final class HoverTask implements Runnable {
    private final TaggedHolder holder;
    private final MenuInfo next;
    private final MenuItem item;
    private final MenuBuilder menu;

    public HoverTask(TaggedHolder holder, MenuInfo next, MenuItem item, MenuBuilder menu) {
        this.holder = holder;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            // holder.value must be the CascadingPopup, or the cast throws ClassCastException.
            CascadingPopup popup = (CascadingPopup) holder.value;
            // The flag is true only while this close call runs, so code that reads it during the
            // close sees true and later closes see false.
            popup.closeImmediately = true;
            next.menu.close(false);
            popup.closeImmediately = false;
        }
        // For a disabled item or one without a sub-menu, only the close step happens.
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 4);
        }
    }
}
