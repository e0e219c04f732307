/*
 * Builds the default emoji config by asking the package manager for content providers that answer
 * the emoji-font load action, then taking the first one installed as a system app. That provider's
 * authority seeds a font loader, which is kept in b. When no provider qualifies, a returns null,
 * so callers must handle a missing config.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

import emoji.FontLoader;

/** The default emoji config: null when no system emoji-font provider is installed. */
public final class z9_2 {
    public final Object b;

    private z9_2(Object loader) {
        this.b = loader;
    }

    public static z9_2 a(Object source) {
        Context context = (Context) source;
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : providers) {
            ProviderInfo provider = info.providerInfo;
            // Entries with no provider info or no application info are skipped, and so are
            // providers whose app lacks the system flag.
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new z9_2(new FontLoader(context, provider.authority));
            }
        }
        return null;
    }
}
