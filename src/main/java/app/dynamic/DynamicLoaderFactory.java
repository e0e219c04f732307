/*
 * Contract for loading a module by id, given a context and a version source.
 */
package app.dynamic;

import android.content.Context;

import app.module.LoadedModule;

public interface DynamicLoaderFactory {
    LoadedModule loadModule(
            Context context,
            String moduleId,
            DynamicVersionSource dynamicVersionSource);
}
