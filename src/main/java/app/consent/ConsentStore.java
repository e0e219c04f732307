/*
 * Keeps an on/off consent flag in device-protected shared preferences. The constructor loads it
 * once into enabled: it takes the stored value if the key exists, and otherwise reads a boolean
 * from the app's manifest metadata. setEnabled is the only method that changes the flag. It writes
 * the new value back and publishes a ConsentChange through the supplied notifier.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import apkmanager.stringen.v1.Hed77d8aa;

import app.support.ExecutorFactory;

import events.ConsentChange;
import events.ReferenceCounter;

public final class ConsentStore {
    public final Context context;
    public final SharedPreferences prefs;
    public final ReferenceCounter notifier;
    public boolean enabled;

    public ConsentStore(Context context, String preferenceFileToken, ReferenceCounter notifier) {
        // Device-protected storage can be read before the user first unlocks the device, so the
        // flag is available during direct boot as well.
        this.context = context.createDeviceProtectedStorageContext();
        this.prefs = this.context.getSharedPreferences(Hed77d8aa._se_v1("").intern() + preferenceFileToken, 0);
        this.notifier = notifier;
        String prefKey = Hed77d8aa._se_v1("").intern();
        // The default of true passed to getBoolean is never used, because contains has already
        // confirmed the key exists; the manifest is read only when nothing has been stored yet.
        this.enabled = prefs.contains(prefKey) ? prefs.getBoolean(prefKey, true) : readMetaDataFlag();
    }

    /**
     * Returns true when the package manager, application info, metadata bundle or key is missing,
     * or when the package lookup throws, so a false result needs the key to be present in the
     * metadata.
     */
    public final boolean readMetaDataFlag() {
        try {
            String key = Hed77d8aa._se_v1("").intern();
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return true;
            }
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null || appInfo.metaData == null || !appInfo.metaData.containsKey(key)) {
                return true;
            }
            return appInfo.metaData.getBoolean(key);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public final synchronized void setEnabled(boolean value) {
        // Setting the same value again is a no-op: nothing is written and no ConsentChange is
        // published.
        if (enabled == value) {
            return;
        }
        enabled = value;
        prefs.edit().putBoolean(Hed77d8aa._se_v1("").intern(), value).apply();
        notifier.publish(new ConsentChange(new ExecutorFactory(0)));
    }
}
