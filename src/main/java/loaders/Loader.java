package loaders;

// Something a LoaderFactory creates.
public interface Loader {
}
