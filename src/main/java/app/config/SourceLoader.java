/*
 * A Loader that only stores a LoaderSource cache and an int kind.
 */
package app.config;

public final class SourceLoader implements Loader {
    public final LoaderSource cache;
    public final int kind;

    public SourceLoader(LoaderSource cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }
}
