/*
 * Serves as a Flutter method-channel handler that passes each call and its Result to one of four
 * MainActivity handlers, chosen by the kind fixed at construction.
 */
package io.openim;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

public final class MethodCallDispatcher implements MethodCallHandler {
    public final MainActivity activity;
    public final int kind;
    
    public MethodCallDispatcher(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final void onMethodCall(MethodCall call, Result result) {
        // Kind 0 goes to the auth-device handler, 1 to the database-storage handler and 2 to the
        // audio-route handler; any other value goes to the exit-info handler.
        switch(kind) {
            default:  MainActivity.handleExitInfoCall(this.activity, call, (Result) result); break;
            case 2:  MainActivity.handleAudioRouteCall(this.activity, call, (Result) result); break;
            case 1:  MainActivity.handleDatabaseStorageCall(this.activity, call, (Result) result); break;
            case 0:  MainActivity.handleAuthDeviceCall(this.activity, call, (Result) result); break;
        }
    }
}
