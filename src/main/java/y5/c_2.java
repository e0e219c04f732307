package y5;

import app.lifecycle.AppHelper;
import java.io.File;
import java.io.IOException;

// DiskLruCache (minified): its directory, its value count and the completion of an edit.
public final class c_2 {
    public final File a;
    public final int y;

    public c_2(File directory, int valueCount) {
        this.a = directory;
        this.y = valueCount;
    }

    public static void b(c_2 cache, AppHelper editor, boolean success) throws IOException {
        synchronized (cache) {
        b_2 entry = (b_2) editor.getContext();
        if (entry.f != editor) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < cache.y; i++) {
            File dirty = entry.d[i];
            if (success && dirty.exists()) {
                File clean = entry.c[i];
                if (clean.exists() && !clean.delete() || !dirty.renameTo(clean)) {
                    throw new IOException(clean.getPath());
                }
            } else if (dirty.exists() && !dirty.delete()) {
                throw new IOException(dirty.getPath());
            }
        }
        entry.f = null;
        entry.e |= success;
        }
    }
}
