package app.pairs;

/** A value paired with the kind of its use (24: a barcode event's result). */
public final class PairStore {
    public final Object value;
    public final int kind;
    public final Object entries = new java.util.HashSet<>();

    public PairStore(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
