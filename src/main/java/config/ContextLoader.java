package config;

import android.content.Context;
import app.config.Loader;

// A model loader bound to a context.
public final class ContextLoader implements Loader {
    public final Context context;
    public final int kind;

    public ContextLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
