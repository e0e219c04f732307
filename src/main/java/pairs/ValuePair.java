package pairs;

/** Two values a factory is built from. */
public final class ValuePair {
    public final Object value;
    public final Object holder;

    public ValuePair(Object value, Object holder) {
        this.value = value;
        this.holder = holder;
    }
}
