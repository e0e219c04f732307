/*
 * Wraps a byte buffer with a one-way terminated flag. The timestamp can be set only before the
 * flag flips. The first submit or cancel flips it, and later calls return false.
 */
package encoding;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

// An encoder input buffer: filled, stamped, then submitted or canceled once.
public class InputBuffer {
    public final ByteBuffer byteBuffer;
    public final AtomicBoolean terminated = new AtomicBoolean();
    public long presentationTimeUs;
    public boolean submitted;

    public InputBuffer(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }

    public void setPresentationTimeUs(long timeUs) {
        if (terminated.get()) throw new IllegalStateException("The buffer is submitted or canceled.");
        presentationTimeUs = timeUs;
    }

    public boolean submit() {
        // compareAndSet keeps a single winner even if submit and cancel race across threads.
        if (!terminated.compareAndSet(false, true)) return false;
        submitted = true;
        return true;
    }

    public boolean cancel() {
        return terminated.compareAndSet(false, true);
    }
}
