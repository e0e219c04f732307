/*
 * Defers one of two actions: kind 0 stops the test tone of a CallAudioRoute, and any other kind
 * replies null success on a Result.
 */
package io.openim;

import io.flutter.plugin.common.MethodChannel.Result;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    
    public SwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {
        // The target must have the type its kind expects, or the cast throws.
        switch(kind) {
            default:  MainActivity.replyNullSuccess((Result) target); break;
            case 0:  ((CallAudioRoute) target).stopTest(); break;
        }
    }
}
