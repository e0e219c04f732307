/*
 * Version source that ignores its context and module arguments: it always reports 0 as the remote
 * version and the constructor's value as the local one.
 */
package com.otaliastudios.opengl.program;

import android.content.Context;

import app.dynamic.DynamicVersionSource;

/** Version source with a fixed local version and no remote one. */
public final class c_2 implements DynamicVersionSource {
    public final int localVersion;

    public c_2(int localVersion) {
        this.localVersion = localVersion;
    }

    @Override
    public int getRemoteVersion(Context context, String moduleId) {
        return 0;
    }

    @Override
    public int getLocalVersion(Context context, String moduleId, boolean warnOnException) {
        return localVersion;
    }
}
