package app.stream;

// Tag rows per directory (names are hidden; the rows stay empty).
public final class TagTable {
    public static final TagEntry[] entries = new TagEntry[0];
    public static final TagEntry[][] rows = {entries, entries, entries, entries};
}
