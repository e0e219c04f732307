/*
 * Maps each Preferences value flowing through a coroutine Flow to the set of its keys and passes
 * that set on to a downstream collector. emit works as a suspendable state machine: a continuation
 * frame records a label and the result, so a call can suspend while the downstream collector is
 * busy and later resume. On resume the same frame is reused and execution jumps to the branch that
 * matches the saved label. Label 0 means the value has not been forwarded yet. Label 1 means the
 * downstream emit has finished.
 */
package io.flutter.plugins.sharedpreferences;

import androidx.datastore.preferences.core.Preferences;

import apkmanager.stringen.v1.Hed77d8aa;

import java.util.Set;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class KeySetCollector implements FlowCollector {
    /**
     * Receives one key set for each Preferences value this collector gets.
     */
    public final FlowCollector downstream;

    public KeySetCollector(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        SharedPreferencesPlugin$readAllKeys$$inlined$map$1$2$1 frame;
        // Reuse the caller's frame when this call is being resumed.
        resume: {
            if (continuation instanceof SharedPreferencesPlugin$readAllKeys$$inlined$map$1$2$1) {
                frame = (SharedPreferencesPlugin$readAllKeys$$inlined$map$1$2$1) continuation;
                int label = frame.label;
                // A set high bit in the label marks a frame that is being resumed; subtracting
                // Integer.MIN_VALUE clears the bit and leaves the real state number, so a resumed
                // label of 1 reads as 1.
                if ((label & Integer.MIN_VALUE) != 0) {
                    frame.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            // A first call gets a fresh frame that wraps the caller's continuation, with label 0.
            frame = new SharedPreferencesPlugin$readAllKeys$$inlined$map$1$2$1(this, continuation);
        }
        Object result = frame.result;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = frame.label;
        // First entry: any failure delivered to the frame is rethrown before work starts.
        if (label == 0) {
            kotlin.ResultKt.throwOnFailure(result);
            // The value must be a Preferences instance or the cast throws; asMap().keySet() gives
            // the keys only, with no values.
            Set keySet = ((Preferences) value).asMap().keySet();
            // The saved slots are cleared so the frame holds no references while it is suspended.
            frame.L$0 = null;
            frame.L$1 = null;
            frame.L$2 = null;
            frame.L$3 = null;
            frame.I$0 = 0;
            // The state is advanced before calling downstream so that a resume lands in the label
            // 1 branch rather than emitting again.
            frame.label = 1;
            // If downstream suspends, the marker is returned to the caller and the frame is
            // resumed later.
            if (this.downstream.emit(keySet, frame) == suspended) {
                return suspended;
            }
        } else if (label != 1) {
            // Any label other than 0 or 1 means the frame is in an impossible state.
            throw new IllegalStateException(Hed77d8aa._se_v1("").intern());
        } else {
            FlowCollector collector = (FlowCollector) frame.L$3;
            SharedPreferencesPlugin$readAllKeys$$inlined$map$1$2$1 previousFrame = (SharedPreferencesPlugin$readAllKeys$$inlined$map$1$2$1) frame.L$1;
            // On resume, a failure from the downstream emit is rethrown here.
            kotlin.ResultKt.throwOnFailure(result);
        }
        // Unit marks completion both on the direct path and after a resume.
        return kotlin.Unit.INSTANCE;
    }
}
