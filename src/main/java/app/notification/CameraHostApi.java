/*
 * Resolves two overloads of a hidden platform method once, when the class initializes, and keeps
 * each in a static field that callers must check for null before invoking it reflectively.
 */
package app.notification;

import android.os.IBinder;

import java.lang.reflect.Method;

/** ActivityThread's performStopActivity, looked up by reflection (null where the platform lacks it). */
public final class CameraHostApi {
    public static final Method performStopThreeArgs = find(IBinder.class, boolean.class, String.class);
    public static final Method performStopTwoArgs = find(IBinder.class, boolean.class);

    private CameraHostApi() {
    }

    private static Method find(Class<?>... params) {
        try {
            Method m = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", params);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            // Catching Throwable means a missing class, a missing overload or a refused
            // setAccessible yields null instead of failing class initialization.
            return null;
        }
    }
}
