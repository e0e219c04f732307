package config;

import android.content.Context;
import app.config.Loader;
import check.AppChecker;

// A model loader that opens resource ids of the given context through an opener.
public final class RawResourceLoader implements Loader {
    public final Context context;
    public final AppChecker opener;

    public RawResourceLoader(Context context, AppChecker opener) {
        this.context = context;
        this.opener = opener;
    }
}
