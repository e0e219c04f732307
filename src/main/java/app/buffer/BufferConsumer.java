package app.buffer;

// Receives what a codec makes of a buffer.
public interface BufferConsumer {
}
