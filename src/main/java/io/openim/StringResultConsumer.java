/*
 * Adapts a string callback to Consumer: each value is passed, together with the captured activity,
 * flag, map and channel Result, to MainActivity.postDeviceInfoResult.
 */
package io.openim;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import io.flutter.plugin.common.MethodChannel.Result;

public final class StringResultConsumer implements Consumer {
    public final MainActivity activity;
    public final AtomicBoolean granted;
    public final HashMap resultMap;
    public final Result result;
    
    public StringResultConsumer(MainActivity activity, AtomicBoolean granted, HashMap resultMap, Result result) {
        this.activity = activity;
        this.granted = granted;
        this.resultMap = resultMap;
        this.result = result;
    }
    
    @Override
    public final void accept(Object obj) {
        // A value that is not a String makes this cast throw ClassCastException.
        MainActivity.postDeviceInfoResult(this.activity, this.granted, this.resultMap, this.result, (String) obj);
    }
}
