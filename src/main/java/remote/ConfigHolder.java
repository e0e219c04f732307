package remote;

import media.ValueSource;

// Holds the value sources of a configuration, first one first.
public final class ConfigHolder {
    public final Object sources;

    public ConfigHolder(ValueSource[] sources) {
        this.sources = sources;
    }
}
