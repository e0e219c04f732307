/*
 * Holds a source and a delegate in untyped fields, filled by one of two constructors. One takes an
 * AssetManager, an AssetDataFactory and a caller-given kind. The other takes Resources and a URI
 * loader, with kind fixed at 1.
 */
package loader;

import android.content.res.AssetManager;
import android.content.res.Resources;
import app.config.Loader;

/** Loads assets through an AssetDataFactory, or resource ids through a URI loader. */
public final class ResourceLoader implements Loader {
    public final Object source;
    public final int kind;
    public final Object delegate;

    public ResourceLoader(AssetManager assets, int kind, AssetDataFactory factory) {
        this.source = assets;
        this.kind = kind;
        this.delegate = factory;
    }

    public ResourceLoader(Resources resources, Loader uriLoader) {
        this.source = resources;
        this.kind = 1;
        this.delegate = uriLoader;
    }
}
