/*
 * Validates a package name, then wraps the name, pid and uid in an implementation chosen by
 * Android version; equality and hashing both delegate to that wrapped object.
 */
package app.media.session;

import android.os.Build;
import android.text.TextUtils;

import apkmanager.stringen.v1.Hed77d8aa;

import app.imaging.PromptCompat;

public final class ServiceKey {

    public ServiceKeyBase impl;

    public ServiceKey(String packageName, int pid, int uid) {
        if (packageName == null) {
            throw new NullPointerException(Hed77d8aa._se_v1("").intern());
        }
        if (TextUtils.isEmpty(packageName)) {
            throw new IllegalArgumentException(Hed77d8aa._se_v1("").intern());
        }
        // From Android P (API 28) the key uses ServiceKeyApi28, and earlier versions use
        // ServiceKeyBase; both are compared by the same equals.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ServiceKeyApi28 impl = new ServiceKeyApi28(packageName, pid, uid);
            PromptCompat.createRemoteUserInfo(pid, uid, packageName);
            this.impl = impl;
        } else {
            this.impl = new ServiceKeyBase(packageName, pid, uid);
        }
    }

    @Override
    public final boolean equals(Object o) {
        Object current = this.impl;
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServiceKey)) {
            return false;
        }
        return current.equals(((ServiceKey) o).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    /**
     * Leaves impl null.
     */
    public ServiceKey() {}
}
