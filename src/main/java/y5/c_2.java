/*
 * Finishes one edit of a disk cache entry while holding the cache's lock. It first checks that the
 * editor still owns the entry. On success each existing dirty file replaces its clean file;
 * otherwise each dirty file is deleted. Finally it frees the entry for a new editor.
 */
package y5;

import app.lifecycle.AppHelper;
import java.io.File;
import java.io.IOException;

// DiskLruCache (minified): its directory, its value count and the completion of an edit.
public final class c_2 {
    public final File directory;
    public final int valueCount;

    public c_2(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    public static void completeEdit(c_2 cache, AppHelper editor, boolean success) throws IOException {
        synchronized (cache) {
        b_2 entry = (b_2) editor.getContext();
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < cache.valueCount; i++) {
            File dirty = entry.dirtyFiles[i];
            if (success && dirty.exists()) {
                File clean = entry.cleanFiles[i];
                // An existing clean file is deleted first so the rename can take its place, and a
                // failure in either step throws with the clean path.
                if (clean.exists() && !clean.delete() || !dirty.renameTo(clean)) {
                    throw new IOException(clean.getPath());
                }
            } else if (dirty.exists() && !dirty.delete()) {
                throw new IOException(dirty.getPath());
            }
        }
        entry.currentEditor = null;
        // Because of the OR-assignment, one successful edit keeps the entry readable, and a later
        // failed edit never clears it.
        entry.readable |= success;
        }
    }
}
