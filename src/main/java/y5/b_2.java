package y5;

import java.io.File;

// DiskLruCache's entry (minified): clean and dirty files per value, whether it is readable, and its editor.
public final class b_2 {
    public final File[] c;
    public final File[] d;
    public boolean e;
    public Object f;

    public b_2(File[] cleanFiles, File[] dirtyFiles) {
        this.c = cleanFiles;
        this.d = dirtyFiles;
    }
}
