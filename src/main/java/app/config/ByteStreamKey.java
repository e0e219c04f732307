package app.config;

// Model key of the URL stream loader.
public final class ByteStreamKey {
}
