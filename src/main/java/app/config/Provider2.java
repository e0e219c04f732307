package app.config;

// Supplies a value on demand.
public interface Provider2 {
    Object get();
}
