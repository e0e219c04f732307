/*
 * Reports whether a target package, named by a decoded string, is being installed or present on
 * the device. isPlayServicesInstalling first scans every package-installer session for a matching
 * app package name, then falls back to looking up the package itself and reporting whether it is
 * enabled. The two static flags are process-wide state shared with other classes; alreadyReported
 * is cleared by ServiceAvailability whenever it posts a notification for codes 1, 2 or 3.
 */
package app.availability;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

import apkmanager.stringen.v1.Hed77d8aa;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PendingInstallCheck {
    public static final int DEFAULT_CODE = 0;
    /**
     * Process-wide flag; ServiceAvailability.postNotification resets it to false after posting an
     * install, update or enable notification.
     */
    public static final AtomicBoolean alreadyReported = new AtomicBoolean();
    public static final AtomicBoolean checked = new AtomicBoolean();

    /**
     * Returns false if the installer sessions cannot be read at all. A matching session returns
     * true even when the package is not installed yet. Otherwise the result is the package's
     * enabled state, or false when it is not found.
     */
    public static boolean isPlayServicesInstalling(Context context) {
        List<PackageInstaller.SessionInfo> allSessions;
        try {
            PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
            allSessions = packageInstaller.getAllSessions();
        } catch (Exception ignore) {
            return false;
        }

        Iterator<PackageInstaller.SessionInfo> it = allSessions.iterator();

        while (it.hasNext()) {
            PackageInstaller.SessionInfo session = it.next();
            // The constant is the receiver of equals, so a session with a null app package name
            // simply fails the match instead of throwing.
            if (Hed77d8aa._se_v1("").intern().equals(session.getAppPackageName())) {
                return true;
            }
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            // Flag 8192 is the platform's match-uninstalled-packages flag, so a package that is
            // still known to the system but uninstalled can be found too. Exceptions other than
            // NameNotFoundException are not caught here and reach the caller.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(Hed77d8aa._se_v1("").intern(), 8192);

            return applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException ignore) {}

        return false;
    }
}
