package insets;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

/** Hands window-inset changes to its callbacks; keeps the last visible and ignoring-visibility insets. */
public final class InsetsDispatcher {
    public final ArrayList callbacks = new ArrayList();
    public Insets insets = Insets.NONE;
    public Insets ignoringVisibilityInsets = Insets.NONE;
}
