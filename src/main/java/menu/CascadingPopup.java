package menu;

import android.os.Handler;
import java.util.ArrayList;
import java.util.List;

/** A cascading menu popup: its sub-menu hover handler and the menus it shows, outermost first. */
public final class CascadingPopup {
    public final Handler handler;
    public final List<MenuInfo> showingMenus = new ArrayList<>();
    public boolean closeImmediately;

    public CascadingPopup(Handler handler) {
        this.handler = handler;
    }
}
