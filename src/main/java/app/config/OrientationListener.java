package app.config;

// The loader that handles no model.
public final class OrientationListener implements Loader {
    public static final OrientationListener DEFAULT = new OrientationListener();
}
