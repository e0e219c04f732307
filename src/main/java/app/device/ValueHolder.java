package app.device;

/** A settable value of a given kind. */
public final class ValueHolder {
    public final int kind;
    public Object value;

    public ValueHolder(int kind) {
        this.kind = kind;
    }
}
