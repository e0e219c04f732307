package loading;

// What is to be loaded.
public final class LoadRequest {
}
