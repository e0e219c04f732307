package pair;

import source.ValueSource;

// A graph provider built from two others: provides both their instances.
public final class PairFactory implements ValueSource {
    public final Object first;
    public final int kind;
    public final Object second;

    public PairFactory(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public Object get() {
        return new Object[] {Sources.resolve(first), Sources.resolve(second)};
    }
}
