package app.dynamic;

import dalvik.system.DelegateLastClassLoader;

/** Class loaders for a module's code on API 29+. */
public final class LoaderFactory {
    private LoaderFactory() {
    }

    public static void prepare() {
    }

    public static ClassLoader create(String path, ClassLoader parent) {
        return new DelegateLastClassLoader(path, parent);
    }
}
