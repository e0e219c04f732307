/*
 * Lifecycle observer that ties a keyed result callback to its owner's lifecycle. On ON_START it
 * stores a CameraHostApi pairing the contract and callback under the key in registry.e_2. It then
 * delivers any result already waiting for that key, first from the map registry.f, then from the
 * registry.g bundle. ON_STOP removes the key from registry.e_2, and ON_DESTROY passes it to
 * registry.f(key).
 */
package app.result;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.os.BundleCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResultLauncherObserver implements LifecycleEventObserver {
    public final androidx.activity.result.a_2 registry;
    public final String key;
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    public ResultLauncherObserver(androidx.activity.result.a_2 registry, String key, ActivityResultCallback callback, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        androidx.activity.result.a_2 registry = this.registry;
        Map keyToCallback = registry.e_2;
        Lifecycle.Event onStart = Lifecycle.Event.ON_START;
        String key = this.key;

        if (onStart.equals(event)) {
            Bundle pendingResults = registry.g;
            LinkedHashMap pendingCallbacks = registry.f;
            // The entry is stored before waiting results are drained and stays until ON_STOP, so
            // each ON_START puts it back.
            keyToCallback.put(key, new CameraHostApi(this.contract, this.callback));

            if (pendingCallbacks.containsKey(key)) {
                // The value is removed before the callback runs, so it is delivered only once,
                // even if the callback throws.
                Object value = pendingCallbacks.get(key);
                pendingCallbacks.remove(key);
                this.callback.onActivityResult(value);
            }

            // A bundled ActivityResult is turned into the contract's output with parseResult. If
            // both sources hold a result, the callback runs twice in one ON_START.
            ActivityResult contractValue = BundleCompat.getParcelable(pendingResults, key, ActivityResult.class);
            if (contractValue != null) {
                pendingResults.remove(key);
                this.callback.onActivityResult(this.contract.parseResult(contractValue.getResultCode(), contractValue.getData()));
            }
        } else if (Lifecycle.Event.ON_STOP.equals(event)) {
            keyToCallback.remove(key);
        } else if (Lifecycle.Event.ON_DESTROY.equals(event)) {
            // ON_CREATE, ON_RESUME and ON_PAUSE reach no branch and have no effect.
            registry.f(key);
        }
    }
}
