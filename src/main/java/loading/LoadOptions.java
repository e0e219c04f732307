package loading;

// Options of one load.
public final class LoadOptions {
}
