package y5;

import java.io.File;

// DiskLruCache's entry (minified): clean and dirty files per value, whether it is readable, and its editor.
public final class b_2 {
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public Object currentEditor;

    public b_2(File[] cleanFiles, File[] dirtyFiles) {
        this.cleanFiles = cleanFiles;
        this.dirtyFiles = dirtyFiles;
    }
}
