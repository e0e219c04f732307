package api.manager;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

/**
 * A lifecycle host.
 */
public interface LifecycleHost extends LifecycleFragment {

    void startActivityForResult(Intent intent, int code);

    /**
     * Gets a callback of the given {@code Class} with the key {@code key} that was associated with
     * this {@link LifecycleHost} via {@link #addCallback(String, ResolutionFragment)}.
     */
    LifecycleCallback getCallback(Class clazz, String key);

    /**
     * Adds the given callback to this lifecycle host with the given key.
     *
     * @param key      the key under which the callback will be added.
     * @param callback the callback to add to the lifecycle host.
     */
    void addCallback(String key, ResolutionFragment callback);

}
