package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

/** Thrown when a dispatcher fails while deciding on or dispatching a task. */
public final class DispatchException extends RuntimeException {
    public DispatchException(Throwable cause, CoroutineDispatcher dispatcher, CoroutineContext context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
    }
}
