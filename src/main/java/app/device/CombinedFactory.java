/*
 * A ValueSource whose get resolves each of its three stored parts through Sources.resolve and
 * returns them together.
 */
package app.device;

import pair.Sources;
import source.ValueSource;

// The graph's root provider: provides the instances of its three parts.
public final class CombinedFactory implements ValueSource {
    public final Object first;
    public final int kind;
    public final Object second;
    public final Object third;

    public CombinedFactory(Object first, int kind, Object second, Object third) {
        this.first = first;
        this.kind = kind;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object get() {
        // A new array is built on every call, in first, second, third order, so each get resolves
        // the parts again.
        return new Object[] {Sources.resolve(first), Sources.resolve(second), Sources.resolve(third)};
    }
}
