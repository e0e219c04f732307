package app.result;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.q_2;
import androidx.lifecycle.s_2;

import holder.ResultContract;

import com.google.android.gms.internal.mlkit_vision_barcode.of_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResultLauncherObserver implements q_2 {
    public final androidx.activity.result.a_2 registry;
    public final String key;
    public final ResultCallback callback;
    public final ResultContract contract;

    public ResultLauncherObserver(androidx.activity.result.a_2 registry, String key, ResultCallback callback, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void d(s_2 lifecycleOwner, Lifecycle$Event event) {
        androidx.activity.result.a_2 registry = this.registry;
        Map keyToCallback = registry.e_2;
        Lifecycle$Event onStart = Lifecycle$Event.ON_START;
        String key = this.key;

        if (onStart.equals(event)) {
            Bundle pendingResults = registry.g;
            LinkedHashMap pendingCallbacks = registry.f;
            keyToCallback.put(key, new CameraHostApi(this.contract, this.callback));

            if (pendingCallbacks.containsKey(key)) {
                Object value = pendingCallbacks.get(key);
                pendingCallbacks.remove(key);
                this.callback.onActivityResult(value);
            }

            ActivityResult contractValue = (ActivityResult) of_2.a(key, pendingResults);
            if (contractValue != null) {
                pendingResults.remove(key);
                this.callback.onActivityResult(this.contract.parseResult(contractValue.a, contractValue.b));
            }
        } else if (Lifecycle$Event.ON_STOP.equals(event)) {
            keyToCallback.remove(key);
        } else if (Lifecycle$Event.ON_DESTROY.equals(event)) {
            registry.f(key);
        }
    }
}
