/*
 * Androidx fragment that holds keyed LifecycleCallback objects and relays its own lifecycle to
 * them. Each lifecycle override calls super, records a numeric state in lifecycleState, then calls
 * the same method on every registered callback; isCreated and isStarted read that state. On save,
 * each callback writes into its own bundle stored under its key, and onCreate hands that bundle
 * back to the callback with the same key. Callbacks added after creation get a task posted to the
 * main looper.
 */
package api.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import apkmanager.stringen.v1.Hed77d8aa;

import androidx.collection.ArrayMap;
import app.config2.ChannelTask;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.Helpers;

/**
 * Fragment that is used to pass down lifecycle callbacks.
 */
public final class LifecycleCallbackFragment extends Fragment implements LifecycleHost {

    /**
     * Keyed by callback key; addCallback allows each key only once.
     */
    public final Map callbacks = Collections.synchronizedMap(new ArrayMap(0));
    /**
     * Shared by all instances; weak keys let an entry go once its key is otherwise unreachable.
     */
    public static final WeakHashMap fragments = new WeakHashMap<>();
    /**
     * Indicates the current state of the lifecycle for the fragment. Gets updated whenever an
     * overridden lifecycle method is called.
     */
    public int lifecycleState = 0;
    /**
     * Bundle from the last onCreate; null on a fresh start.
     */
    public Bundle savedBundle;

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        Collection collection = callbacks.values();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            LifecycleCallback callback = (LifecycleCallback) it.next();
            // getClass throws NullPointerException on a null entry; nothing beyond what super.dump
            // prints is written.
            callback.getClass();
        }
    }

    @Override
    public final LifecycleCallback getCallback(Class clazz, String key) {
        Object result = callbacks.get(key);
        // Class.cast throws ClassCastException if the stored callback isn't of the requested type,
        // and passes null through when the key is absent.
        return (LifecycleCallback) clazz.cast(result);
    }

    @Override
    public final Activity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public final boolean isCreated() {
        // States are 0 before onCreate, 1 created, 2 started, 3 resumed, 4 stopped and 5
        // destroyed, so stopped and destroyed still count as created.
        return lifecycleState > 0;
    }

    @Override
    public final boolean isStarted() {
        // Only 2 and 3 count; after onStop sets 4 this returns false.
        return lifecycleState == 2 || lifecycleState == 3;
    }

    @Override
    public final <T extends LifecycleCallback> T getCallbackOrNull(String key, Class<T> clazz) {
        // Same lookup with the arguments swapped; the outer cast repeats the inner one.
        return clazz.cast(getCallback(clazz, key));
    }

    @Override
    public final void addCallback(String key, LifecycleCallback callback) {
        // Casts to ResolutionFragment, so a callback of any other type fails here with
        // ClassCastException.
        addCallback(key, (ResolutionFragment) callback);
    }

    @Override
    public final void addCallback(String key, ResolutionFragment callback) {
        Map map = callbacks;
        // A duplicate key is rejected with IllegalArgumentException instead of replacing the
        // earlier callback.
        if (map.containsKey(key)) {
            String error = Helpers.appendTwoStrings(Hed77d8aa._se_v1("").intern(), key, Hed77d8aa._se_v1("").intern());
            throw new IllegalArgumentException(error);
        }
        map.put(key, callback);
        // Once this host is past onCreate, its onCreate loop won't run again for the new callback,
        // so a ChannelTask built from this host, the callback and its key is posted to the main
        // looper rather than run inline.
        if (lifecycleState > 0) {
            Looper mainLooper = Looper.getMainLooper();
            com.google.android.gms.internal.mlkit_common.a_2 handler =
                    new com.google.android.gms.internal.mlkit_common.a_2(mainLooper, 3);
            ChannelTask task = new ChannelTask(this, 4, callback, key);
            handler.post(task);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every registered callback receives each result, whichever one started the request.
        Collection values = callbacks.values();
        Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
            LifecycleCallback callback = (LifecycleCallback) iterator.next();
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the loop, so a callback that queries isCreated during onCreate already sees
        // true.
        lifecycleState = 1;
        savedBundle = savedInstanceState;
        for (Map.Entry<String, LifecycleCallback> entry2 : ((Map<String, LifecycleCallback>) callbacks).entrySet()) {
            String str = entry2.getKey();
            LifecycleCallback callback = entry2.getValue();
            // Each callback gets the sub-bundle saved under its own key, or null on a fresh start
            // or when nothing was saved for that key.
            callback.onCreate(savedInstanceState != null ? savedInstanceState.getBundle(str) : null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 5 still makes isCreated true but isStarted false.
        lifecycleState = 5;
        Collection list = callbacks.values();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            LifecycleCallback callback = (LifecycleCallback) iterator.next();
            callback.onDestroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        lifecycleState = 3;
        Collection list = callbacks.values();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            LifecycleCallback callback = (LifecycleCallback) iterator.next();
            callback.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null outState means no callback gets to save anything.
        if (outState == null) {
            return;
        }
        for (Map.Entry<String, LifecycleCallback> entry : ((Map<String, LifecycleCallback>) callbacks).entrySet()) {
            String str = entry.getKey();
            LifecycleCallback callback = entry.getValue();
            // A fresh bundle per callback keeps callbacks' keys from clashing; it is stored under
            // the callback's key for onCreate to read back.
            Bundle bundle = new Bundle();
            callback.onSaveInstanceState(bundle);
            outState.putBundle(str, bundle);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        lifecycleState = 2;
        Collection list = callbacks.values();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            LifecycleCallback callback = (LifecycleCallback) iterator.next();
            callback.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // 4 makes isStarted false while isCreated stays true.
        lifecycleState = 4;
        Collection list = callbacks.values();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            LifecycleCallback callback = (LifecycleCallback) iterator.next();
            callback.onStop();
        }
    }
}
