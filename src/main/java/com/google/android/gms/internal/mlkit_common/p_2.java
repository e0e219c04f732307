package com.google.android.gms.internal.mlkit_common;

import android.content.Context;

import app.dynamic.DynamicLoaderFactory;
import app.dynamic.DynamicVersionSource;
import app.module.LoadedModule;

/** Module version policy: the higher of the local and remote versions, remote on a tie. */
public final class p_2 implements DynamicLoaderFactory {
    @Override
    public LoadedModule loadModule(Context context, String moduleId, DynamicVersionSource source) {
        LoadedModule info = new LoadedModule();
        info.localVersion = source.getLocalVersion(context, moduleId, true);
        info.remoteVersion = source.getRemoteVersion(context, moduleId);
        if (info.localVersion == 0 && info.remoteVersion == 0) {
            info.loadedState = 0;
        } else {
            info.loadedState = info.remoteVersion >= info.localVersion ? -1 : 1;
        }
        return info;
    }

    // API 26 outline: a WebSettings flag the webview bridge sets (safe browsing).
    public static void v(android.webkit.WebSettings settings, boolean flag) {
        settings.setSafeBrowsingEnabled(flag);
    }
}
