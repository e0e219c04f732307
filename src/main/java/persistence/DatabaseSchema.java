/*
 * Opens an SQLite database by name at the version passed in. The create and upgrade hooks are
 * empty, so opening it defines no tables.
 */
package persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Opens the named database at the given schema version.
public class DatabaseSchema extends SQLiteOpenHelper {
    /**
     * This field is static, mutable and shared by every instance. The constructor uses its own
     * version argument instead.
     */
    public static int schemaVersion = 1;

    public DatabaseSchema(int version, Context context, String name) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
