package config;

import app.config.Loader;

// A model loader that hands its work to a delegate.
public final class DelegateLoader implements Loader {
    public final LoaderDelegate delegate;
    public final int kind;

    public DelegateLoader(LoaderDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
