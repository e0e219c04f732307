/*
 * Carries KeySetCollector.emit's state across a suspension while keys are being read. result holds
 * the value it resumed with, label holds where to continue, and the L$ and I$ fields are slots
 * that emit can save values in.
 */
package io.flutter.plugins.sharedpreferences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The suspended state of KeySetCollector.emit: resumed, it runs emit again from its label. */
public final class SharedPreferencesPlugin$readAllKeys$$inlined$map$1$2$1 extends ContinuationImpl {
    public final KeySetCollector collector;
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public int I$0;

    public SharedPreferencesPlugin$readAllKeys$$inlined$map$1$2$1(KeySetCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit leaves the low bits, which hold the point to continue from,
        // unchanged. For example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
