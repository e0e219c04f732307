/*
 * Returns a per-install random UUID string kept in private SharedPreferences, creating and saving
 * one on the first call. COMPONENT registers the class with Firebase components, requiring
 * ProvidedService and Context, with MediaHelper(25) as factory.
 */
package app.features;

import android.content.Context;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Dependency;

import java.util.UUID;

public final class InstallIdStore {

    public static final Component COMPONENT;

    public final Context context;

    static {
        Component.Builder builder = Component.builder(InstallIdStore.class);
        builder.add(Dependency.required(ProvidedService.class));
        builder.add(Dependency.required(Context.class));
        builder.factory((ComponentFactory) new app.camera.MediaHelper(25));
        COMPONENT = builder.build();
    }

    public InstallIdStore(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls on one store cannot each see null and return
     * different ids.
     */
    public final synchronized String getInstallId() {
        String string = context.getSharedPreferences(Hed77d8aa._se_v1("").intern(), 0).getString(Hed77d8aa._se_v1("").intern(), null);
        if (string != null) {
            return string;
        }
        String string2 = UUID.randomUUID().toString();
        // apply() updates the in-memory preferences at once and writes to disk later, so the next
        // call already reads this value back.
        context.getSharedPreferences(Hed77d8aa._se_v1("").intern(), 0).edit().putString(Hed77d8aa._se_v1("").intern(), string2).apply();
        return string2;
    }
}
