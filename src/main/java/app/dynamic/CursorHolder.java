package app.dynamic;

import android.database.Cursor;

/** The module-version cursor a thread keeps while it loads a module. */
public final class CursorHolder {
    public Cursor cursor;
}
