/*
 * Class loader that looks in its own dex path before its parent, except for class names under two
 * decoded prefixes, which take the normal parent-first path.
 */
package app.dynamic;

import apkmanager.stringen.v1.StringDecoder;

import dalvik.system.PathClassLoader;

public final class FilteredPathClassLoader extends PathClassLoader {

    public FilteredPathClassLoader(String dexPath, ClassLoader parent) {
        super(dexPath, parent);
    }

    @Override
    public final Class<?> loadClass(String name, boolean resolve)
            throws ClassNotFoundException {
        // Outside the two prefixes, this loader's own classes are tried before the parent.
        if (!(name.startsWith(StringDecoder._se_v1("").intern()) || name.startsWith(StringDecoder._se_v1("").intern()))) {
            try {
                // A miss here falls through to super.loadClass, so classes that only the parent
                // has still load.
                return findClass(name);
            } catch (ClassNotFoundException e) {
                // Ignore
            }
        }
        return super.loadClass(name, resolve);
    }
}
