package app.scanner;

import java.io.Closeable;

// A barcode scanner client; closing it frees its detector.
public interface Scanner extends Closeable {
}
