package futures;

/** Attaches the completer of a future made by bc_2.a; the returned object only tags the future. */
public interface Resolver {
    Object attachCompleter(androidx.concurrent.futures.b_2 completer);
}
