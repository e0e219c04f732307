package encoding;

import com.google.common.util.concurrent.ListenableFuture;

// Hands out input buffers to fill.
public interface BufferProvider {
    ListenableFuture<InputBuffer> acquireBuffer();
}
