package insets;

import java.util.ArrayList;

/** A callback of InsetsDispatcher with its listeners. */
public final class InsetsCallback {
    public final ArrayList listeners = new ArrayList();
}
