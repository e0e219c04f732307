package io.openim;

import app.crypto.j_2;

import xe.n_2;
import xe.o_2;
import xe.p_2;

public final class MethodCallDispatcher implements o_2 {
    public final MainActivity activity;
    public final int kind;
    
    public MethodCallDispatcher(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final void onMethodCall(n_2 call, p_2 result) {
        switch(kind) {
            default:  MainActivity.handleExitInfoCall(this.activity, call, (j_2) result); break;
            case 2:  MainActivity.handleAudioRouteCall(this.activity, call, (j_2) result); break;
            case 1:  MainActivity.handleDatabaseStorageCall(this.activity, call, (j_2) result); break;
            case 0:  MainActivity.handleAuthDeviceCall(this.activity, call, (j_2) result); break;
        }
    }
}
