package loader;

import app.config.Loader;

/** Loads content URIs through a UriDataFactory. */
public final class UriLoader implements Loader {
    public final UriDataFactory factory;

    public UriLoader(UriDataFactory factory) {
        this.factory = factory;
    }
}
