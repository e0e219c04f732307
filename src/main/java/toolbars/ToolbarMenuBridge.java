package toolbars;

import androidx.appcompat.widget.Toolbar;

/** The item-click listener a toolbar sets on its menu view. */
public class ToolbarMenuBridge {
    public final Toolbar toolbar;

    public ToolbarMenuBridge(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
