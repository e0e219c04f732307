package androidx.appcompat.widget;

import android.database.Cursor;

// A cursor adapter's state (minified appcompat name): whether its data is valid, whether it requeries on change, its cursor.
public class g3_2 {
    public boolean dataValid;
    public boolean autoRequery;
    public Cursor cursor;
}
