package futures;

import com.google.common.util.concurrent.FutureCallback;

// Callback of a future's outcome: onSuccess(value) or onFailure(error).
public interface ResultCallback extends FutureCallback<Object> {
}
