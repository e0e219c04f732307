package app.features;

import android.content.Context;

// The ML Kit context: the application context the vision components use; the last one made is the instance.
public final class ProvidedService {
    private static volatile ProvidedService instance;
    private final Context context;

    public ProvidedService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance = this;
    }

    public static ProvidedService getInstance() {
        ProvidedService current = instance;
        if (current == null) {
            throw new IllegalStateException("MlKitContext has not been initialized");
        }
        return current;
    }

    public Context getContext() {
        return context;
    }
}
