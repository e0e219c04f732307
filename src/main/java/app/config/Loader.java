package app.config;

// A model loader built by a SessionFactory.
public interface Loader {
}
