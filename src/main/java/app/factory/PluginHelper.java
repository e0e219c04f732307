package app.factory;

import android.content.Context;

import app.dynamic.DynamicVersionSource;
import app.dynamic.ModuleLoader;

/** Default helpers by kind: 12 is the dynamic-module version source (the others are plain defaults). */
public final class PluginHelper implements DynamicVersionSource {
    public final int kind;

    public PluginHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public int getRemoteVersion(Context context, String moduleId) {
        return ModuleLoader.queryModuleVersion(context, moduleId, false);
    }

    @Override
    public int getLocalVersion(Context context, String moduleId, boolean warnOnException) {
        return ModuleLoader.readVersionFromClass(context, moduleId);
    }
}
