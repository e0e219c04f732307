/*
 * Acts both as a future callback and as a Runnable, and kind picks what success does. On success
 * only kind 26 acts: it passes the output to the FrameRecorder got from the owner's getPrimary().
 * Failures of any kind are logged, cancellation at debug level and other errors as warnings. run()
 * runs the target only if it is a Runnable.
 */
package callbacks;

import android.util.Log;

import androidx.camera.core.impl.l_2;

import com.google.common.util.concurrent.FutureCallback;

import java.util.concurrent.CancellationException;

import recording.FrameRecorder;

/** A future callback with a role: 26 sends a made output surface to the node's surface processor. */
public final class TaggedCallback implements FutureCallback<Object>, Runnable {
    public final Object owner;
    public final int kind;
    public final Object target;
    public final boolean flag;

    public TaggedCallback(Object owner, int kind, Object target, boolean flag) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void onSuccess(Object output) {
        if (kind == 26) {
            ((FrameRecorder) ((l_2) owner).getPrimary()).onOutputSurface(output);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (t instanceof CancellationException) {
            Log.d("DualSurfaceProcessorNode", "Downstream surface cancelled", t);
        } else {
            Log.w("DualSurfaceProcessorNode", "Downstream node failed to provide Surface", t);
        }
    }

    @Override
    public void run() {
        if (target instanceof Runnable) ((Runnable) target).run();
    }
}
