/*
 * A Loader that only stores another Loader and an int kind.
 */
package app.config;

public final class StreamLoader implements Loader {
    public final Loader inner;
    public final int kind;

    public StreamLoader(Loader inner, int kind) {
        this.inner = inner;
        this.kind = kind;
    }
}
