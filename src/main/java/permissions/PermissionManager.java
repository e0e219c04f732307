/*
 * Runs one batch of permission checks and requests. checkStatus reads the current state of a
 * permission code. launchSpecialPermission opens a settings screen and counts it as pending. The
 * two result callbacks write each answered code's status into requestResults and count it off.
 * When the pending count reaches zero, the map is sent through resultCallback and the callback is
 * cleared. requestResults must be set before answers arrive, or both callbacks decline them.
 */
package permissions;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.mlkit_vision_common.v6_2;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugins.firebase.messaging.h_2;

import java.util.ArrayList;
import java.util.HashMap;

/** The permission plugin's state: status checks, settings screens (codes 209-214) and runtime requests (code 24). */
public final class PermissionManager implements PluginRegistry.ActivityResultListener, PluginRegistry.RequestPermissionsResultListener {
    /**
     * Indexed by requestCode - 209, so code 211 is permission 23 (overlay) and code 213 is
     * permission 27.
     */
    private static final int[] SPECIAL = {16, 22, 23, 24, 27, 34};
    public final Context context;
    public Activity activity;
    public int pendingRequestCount;
    public h_2 resultCallback;
    public HashMap<Integer, Integer> requestResults;

    public PermissionManager(Context context) {
        this.context = context;
    }

    /** 1 granted, 0 denied; a code without Android permissions is granted. */
    public int checkStatus(int permission) {
        // Uses the activity when one is attached, and the stored context otherwise.
        Context ctx = activity != null ? activity : context;
        ArrayList<String> names = v6_2.getManifestNames(ctx, permission);
        // A null name list counts as granted. An empty list counts as denied.
        if (names == null) return 1;
        if (names.isEmpty()) return 0;
        // Six codes are read from their own system checks. Every other code is granted only if
        // every one of its names passes checkSelfPermission.
        switch (permission) {
            case 16: return ctx.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(ctx.getPackageName()) ? 1 : 0;
            case 22: return Environment.isExternalStorageManager() ? 1 : 0;
            case 23: return Settings.canDrawOverlays(ctx) ? 1 : 0;
            case 24: return ctx.getPackageManager().canRequestPackageInstalls() ? 1 : 0;
            case 27: return ctx.getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted() ? 1 : 0;
            case 34: return ctx.getSystemService(AlarmManager.class).canScheduleExactAlarms() ? 1 : 0;
            default:
                for (String name : names) {
                    if (ContextCompat.checkSelfPermission(ctx, name) != PackageManager.PERMISSION_GRANTED) return 0;
                }
                return 1;
        }
    }

    /** Opens the settings screen of a special permission for this app. */
    public void launchSpecialPermission(int requestCode, String action) {
        Intent intent = new Intent(action);
        // Dereferences activity directly, so an activity must be attached before this is called.
        // The package URI scopes the screen to this app.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
        // Each screen opened adds one pending answer, and onActivityResult removes it through
        // finishOne(1).
        pendingRequestCount++;
    }

    /** Whether the manifest declares both calendar permissions a full calendar request needs. */
    public boolean shouldAddExtraPermissions() {
        ArrayList<String> names = v6_2.getManifestNames(activity, 37);
        return names != null && names.size() == 2;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes outside 209 to 214, or any result while no batch is in progress, are left to other
        // listeners.
        if (requestCode < 209 || requestCode > 214 || requestResults == null) return false;
        int permission = SPECIAL[requestCode - 209];
        // The screen's result code is ignored, and the status is read again after the user
        // returns.
        requestResults.put(permission, checkStatus(permission));
        finishOne(1);
        return true;
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 24 || requestResults == null) return false;
        // each code's declared permissions are read once (a package manager query), not once per answered permission
        for (int code = 0; code <= 39; code++) {
            ArrayList<String> names = v6_2.getManifestNames(activity, code);
            if (names == null) continue;
            for (int i = 0; i < permissions.length; i++) {
                if (!names.contains(permissions[i])) continue;
                // 1 granted, 0 denied, 4 permanently denied (denied, and the system would no longer show a rationale)
                int status = grantResults[i] == PackageManager.PERMISSION_GRANTED ? 1
                        : ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]) ? 0 : 4;
                Integer known = requestResults.get(code);
                // A code already recorded as denied keeps that value. So [granted, denied] gives
                // 0: null is replaced by 1, then 1 is replaced by 0. [denied, granted] also gives
                // 0, because the stored 0 is not overwritten.
                if (known == null || known == 1) requestResults.put(code, status);
            }
        }
        // Subtracts one for each answered name, not one for the request as a whole.
        finishOne(permissions.length);
        return true;
    }

    private void finishOne(int count) {
        pendingRequestCount -= count;
        // Replies only when nothing is pending. A count driven below zero is reset to 0.
        if (pendingRequestCount <= 0 && resultCallback != null) {
            pendingRequestCount = 0;
            resultCallback.result.success(requestResults);
            // Cleared so that later results cannot answer the same call a second time.
            resultCallback = null;
        }
    }
}
