/*
 * Listeners in a copy-on-write list: iteration sees a snapshot that later changes don't affect.
 */
package app.bridge;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CursorHolder {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
