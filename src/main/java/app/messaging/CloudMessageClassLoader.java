package app.messaging;

import android.util.Log;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.cloudmessaging.zzd;

import java.util.Objects;

public final class CloudMessageClassLoader extends ClassLoader {
    // Resolves the matching class name to zzd so the parcelled extra can be read.
    @Override
    public final Class<?> loadClass(String str, boolean z) throws ClassNotFoundException {
        if (Objects.equals(str, Hed77d8aa._se_v1("").intern())) {
            String tag = Hed77d8aa._se_v1("").intern();
            if (Log.isLoggable(tag, 3)) {
                Log.d(tag, Hed77d8aa._se_v1("").intern());
            }
            return zzd.class;
        }
        return super.loadClass(str, z);
    }
}
