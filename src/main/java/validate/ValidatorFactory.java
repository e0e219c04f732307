/*
 * Keeps four sources in a fixed order and, on each get, resolves every one through Sources.resolve
 * into a new array in that same order, so no two calls share a result array.
 */
package validate;

import pair.Sources;
import source.ValueSource;

// A graph provider over four sources: provides their instances.
public final class ValidatorFactory implements ValueSource {
    public final Object[] sources;

    public ValidatorFactory(Object first, Object second, Object third, Object fourth) {
        this.sources = new Object[] {first, second, third, fourth};
    }

    @Override
    public Object get() {
        Object[] out = new Object[sources.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = Sources.resolve(sources[i]);
        }
        return out;
    }
}
