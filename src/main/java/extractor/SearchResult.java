package extractor;

/** Result of a timestamp search: type 0 found, -1 position overestimated, -2 underestimated, -3 no timestamp. */
public final class SearchResult {
    public static final SearchResult NOT_FOUND = new SearchResult(-9223372036854775807L, -3, -1);

    public final long timestamp;
    public final int type;
    public final long position;

    public SearchResult(long timestamp, int type, long position) {
        this.timestamp = timestamp;
        this.type = type;
        this.position = position;
    }
}
