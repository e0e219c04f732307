/*
 * Enumerates maps of tag entries. With kind 0, each nextElement turns the next TagTable row into a
 * HashMap from entry key to entry; any other kind yields empty maps. Both kinds stop after four
 * elements, because hasMoreElements compares index with the fixed value 4.
 */
package app.stream;

import java.util.Enumeration;
import java.util.HashMap;

public final class TagEnumeration implements Enumeration {

    public final int kind;

    public TagEnumeration(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object nextElement() {
        switch (this.kind) {
            default:
                this.index++;
                return new HashMap();
            case 0:
                HashMap tagsByKey = new HashMap();
                for (TagEntry tagEntry : TagTable.rows[this.index]) {
                    // When a key repeats, the later entry wins because put replaces the earlier
                    // one.
                    tagsByKey.put(tagEntry.key, tagEntry);
                }
                this.index++;
                return tagsByKey;
        }
    }

    /**
     * Index of the next row; hasMoreElements reads it, and only nextElement advances it.
     */
    public int index = 0;

    @Override
    public final boolean hasMoreElements() {
        boolean z = false;
        switch (this.kind) {
            default:
                int i = this.index;
                TagEntry[] entries = TagTable.entries;
                if (i < 4) {
                    z = true;
                }
                return z;
            case 0:
                int i2 = this.index;
                TagEntry[] tagEntries = TagTable.entries;
                if (i2 < 4) {
                    z = true;
                }
                return z;
        }
    }
}
