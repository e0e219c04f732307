/*
 * Builds one Loader, with the registry at hand for building the loaders it wraps.
 */
package app.config;

public interface SessionFactory {
    Loader build(LoaderRegistry registry);
}
