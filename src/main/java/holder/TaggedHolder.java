package holder;

import pair.Sources;
import source.ValueSource;

// A graph provider: kind 4 provides the instance it holds; other kinds provide what the provider they hold provides.
public final class TaggedHolder implements ValueSource {
    public final Object value;
    public final int kind;

    public TaggedHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return kind == 4 ? value : Sources.resolve(value);
    }
}
