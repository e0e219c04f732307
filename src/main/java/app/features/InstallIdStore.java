package app.features;

import android.content.Context;

import apkmanager.stringen.v1.Hed77d8aa;

import app.components.ComponentBuilder;
import app.components.ComponentSpec;
import app.components.DependencySpec;

import java.util.UUID;

public final class InstallIdStore {

    public static final ComponentSpec COMPONENT;

    public final Context context;

    static {
        ComponentBuilder builder = ComponentSpec.builder(InstallIdStore.class);
        builder.add(DependencySpec.of(ProvidedService.class));
        builder.add(DependencySpec.of(Context.class));
        builder.factory = new app.camera.MediaHelper(25);
        COMPONENT = builder.build();
    }

    public InstallIdStore(Context context) {
        this.context = context;
    }

    public final synchronized String getInstallId() {
        String string = context.getSharedPreferences(Hed77d8aa._se_v1("").intern(), 0).getString(Hed77d8aa._se_v1("").intern(), null);
        if (string != null) {
            return string;
        }
        String string2 = UUID.randomUUID().toString();
        context.getSharedPreferences(Hed77d8aa._se_v1("").intern(), 0).edit().putString(Hed77d8aa._se_v1("").intern(), string2).apply();
        return string2;
    }
}
