// Stand-in for media_kit's Android helper (com.alexmercerind.mediakitandroidhelper), which no
// registry serves: it keeps the application context handed over by the plugin.
package com.alexmercerind.mediakitandroidhelper;

import android.content.Context;

public final class GarsaRioAndroidHelper {
    private static Context applicationContext;

    private GarsaRioAndroidHelper() {}

    public static void setApplicationContextJava(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
