/*
 * One shared monitor registers itself with the Application for activity and component callbacks,
 * then tracks a background flag. onTrimMemory with TRIM_MEMORY_UI_HIDDEN sets the flag, and an
 * activity being created or resumed clears it. Each change goes through compareAndSet, so
 * listeners hear only real transitions. initialized becomes true on the first transition or
 * foreground event, whichever its direction.
 */
package api.manager;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** Tracks whether the app's UI is in the background and tells its listeners when that changes. */
public final class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    public static final AppForegroundMonitor instance = new AppForegroundMonitor();
    public final AtomicBoolean inBackground = new AtomicBoolean();
    public final AtomicBoolean initialized = new AtomicBoolean();
    public final ArrayList<ConnectionListener> listeners = new ArrayList<>();
    /**
     * initialize checks and sets this under the instance lock, so repeated or concurrent calls
     * register the callbacks just once.
     */
    public boolean registered;

    public static void initialize(Application application) {
        synchronized (instance) {
            if (!instance.registered) {
                application.registerActivityLifecycleCallbacks(instance);
                application.registerComponentCallbacks(instance);
                instance.registered = true;
            }
        }
    }

    private void notifyListeners(boolean background) {
        synchronized (this) {
            // Listeners run inside the monitor's lock on the thread that delivered the callback,
            // so a slow listener delays the others and any initialize call.
            for (ConnectionListener listener : listeners) {
                listener.notifyConnectionChanged(background);
            }
        }
    }

    private void foreground() {
        // Only a true-to-false switch notifies. A resume at start, with the flag already false,
        // sends nothing, and two resumes after one UI_HIDDEN send a single false.
        boolean wasBackground = inBackground.compareAndSet(true, false);
        // Set even when nothing changed, so the first created or resumed activity marks the
        // monitor initialized.
        initialized.set(true);
        if (wasBackground) {
            notifyListeners(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        foreground();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foreground();
    }

    @Override
    public void onTrimMemory(int level) {
        // Other trim levels are ignored. A second UI_HIDDEN while already in background fails the
        // compareAndSet and sends nothing.
        if (level == TRIM_MEMORY_UI_HIDDEN && inBackground.compareAndSet(false, true)) {
            initialized.set(true);
            notifyListeners(true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
