/*
 * Holds the Context used for package-manager lookups, taking the application context when
 * getApplicationContext returns one and otherwise keeping the context passed in.
 */
package wrappers;

import android.content.Context;

/** Wraps the application context for package-manager lookups. */
public final class AppContextProvider {
    public final Context context;

    private AppContextProvider(Context context) {
        this.context = context;
    }

    public static AppContextProvider from(Context context) {
        Context application = context.getApplicationContext();
        return new AppContextProvider(application != null ? application : context);
    }
}
