package encoding;

import com.google.common.util.concurrent.ListenableFuture;

// A buffer request the encoder has not answered yet.
public interface PendingInput extends ListenableFuture<InputBuffer> {
}
