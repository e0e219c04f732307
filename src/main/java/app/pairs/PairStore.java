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

    /** Kind 1 (a camera's capabilities): the config chosen for the keys; no feature combination is supported here. */
    public Object selectConfig(Object config, java.util.List<?> keys, int index, java.util.List<?> chosen) {
        return null;
    }
}
