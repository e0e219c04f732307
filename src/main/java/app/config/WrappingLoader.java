/*
 * A Loader that keeps a UriFetcherFactory for making a fetcher per Uri.
 */
package app.config;

public final class WrappingLoader implements Loader {
    public final UriFetcherFactory factory;

    public WrappingLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
