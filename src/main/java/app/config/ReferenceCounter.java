package app.config;

import android.content.res.Resources;

// Resource-id loader that hands the resolved Uri to another loader.
public final class ReferenceCounter implements Loader {
    public final Resources resources;
    public final Loader uriLoader;

    public ReferenceCounter(Resources resources, Loader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
