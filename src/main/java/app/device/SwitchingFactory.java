package app.device;

import pair.Sources;
import source.ValueSource;

// A graph provider over one source, its role chosen by kind: provides the source's instance.
public final class SwitchingFactory implements ValueSource {
    public final Object source;
    public final int kind;

    public SwitchingFactory(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return Sources.resolve(source);
    }
}
