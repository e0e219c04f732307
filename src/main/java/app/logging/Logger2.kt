/*
 * Android logging helpers in which debug, error, errorWithException and info each return at once
 * unless enabled is true, replace a null message with a fixed string and write to Logcat under a
 * tag. dumpCursor walks every row of a Cursor and passes each formatted row to debug, so it prints
 * only when enabled, yet it still moves the cursor either way.
 */
package app.logging

import android.database.Cursor
import android.util.Log

import apkmanager.stringen.v1.Hed77d8aa

import format.BlobSizeFormatter

import java.io.Serializable


object Logger2 {

    // Nothing is logged unless this is set.
    @JvmField
    var enabled: Boolean = false;

    @JvmStatic
    fun debug(msg: Serializable?) {
        if (!enabled) {
            return;
        }
        val msgStr = msg?.toString() ?: Hed77d8aa._se_v1("").intern();
        Log.d(Hed77d8aa._se_v1("").intern(), msgStr);
    }

    @JvmStatic
    fun error(msg: Any?) {
        if (!enabled) {
            return;
        }

        // An Exception logs its localized message, which may be null and then falls back exactly
        // like a null msg.
        val msgStr: String = when (msg) {
            is Exception -> msg.localizedMessage;
            else -> msg?.toString();
        } ?: Hed77d8aa._se_v1("").intern();

        Log.e(Hed77d8aa._se_v1("").intern(), msgStr);
    }

    @JvmStatic
    fun errorWithException(msg: String?, error: Exception?) {
        if (!enabled) {
            return;
        }
        val msgStr = msg?.toString() ?: Hed77d8aa._se_v1("").intern();
        // The exception, possibly null, goes to Log.e, so its stack trace is logged with the
        // message.
        Log.e(Hed77d8aa._se_v1("").intern(), msgStr, error);
    }

    @JvmStatic
    fun info(msg: Any?) {
        if (!enabled) {
            return;
        }
        val msgStr = msg?.toString() ?: Hed77d8aa._se_v1("").intern();
        Log.i(Hed77d8aa._se_v1("").intern(), msgStr);
    }

    @JvmStatic
    fun dumpCursor(cursor: Cursor) {
        // The row count is logged first, so an empty cursor produces only this one line.
        val count: Int = cursor.count;
        debug(Hed77d8aa._se_v1("").intern() + count);
        // Rewinds to before the first row, so moveToNext starts at row 0 wherever the caller left
        // the cursor.
        cursor.moveToPosition(-1)
        val mainColumnName = Hed77d8aa._se_v1("").intern();
        val fieldSuffix = Hed77d8aa._se_v1("").intern();
        while (cursor.moveToNext()) {
            val singleRowStr = StringBuilder();
            // When present, the main column's value starts the row; a cursor without it just lists
            // all columns.
            val mainColIdx = cursor.getColumnIndex(mainColumnName);
            if (mainColIdx != -1) {
                val mainColTxt = cursor.getString(mainColIdx);
                singleRowStr.append(Hed77d8aa._se_v1("").intern());
                singleRowStr.append(mainColTxt).append(fieldSuffix);
            }
            val colNames = cursor.columnNames;
            for (colName in colNames) {
                val columnIndex = cursor.getColumnIndex(colName);

                // Columns that cannot be read as text are described by their blob size.
                val fieldValStr = try {
                    cursor.getString(columnIndex);
                } catch (e: Exception) {
                    e.printStackTrace();
                    val blob = cursor.getBlob(columnIndex);
                    BlobSizeFormatter.describe(blob.size, Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
                }
                // Skips the main column because its value was already added at the start of the
                // row.
                if (colName != mainColumnName) {
                    singleRowStr
                        .append(Hed77d8aa._se_v1("").intern())
                        .append(colName)
                        .append(Hed77d8aa._se_v1("").intern())
                        .append(fieldValStr)
                        .append(fieldSuffix)
                }
            }

            debug(singleRowStr);
        }
        // Leaves the cursor before the first row again for the caller.
        cursor.moveToPosition(-1);
    }
}
