/*
 * Resolves a numeric permission code into the Android permission names it covers on the running
 * SDK level, then keeps only those the app's own package lists among its requested permissions.
 * There are three outcomes: null for a code outside the switch, an empty list when nothing
 * survives (including codes whose permission does not exist below a given SDK level), or the
 * surviving names in the case's listed order. Package information is read again on each call.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Android permission names of a permission code that the app's manifest declares; null for codes without any. */
public final class v6_2 {
    private v6_2() {}

    /**
     * Candidates come from the switch, and the result is a new mutable list. For example, code 4
     * on Android Q or later yields fine, coarse and background location as candidates; if the
     * manifest requests only the first two, the result is just those two.
     */
    public static ArrayList<String> getManifestNames(Context context, int code) {
        // Read once so every branch compares against the same SDK level.
        int sdk = Build.VERSION.SDK_INT;
        List<String> names;
        switch (code) {
            case 0: case 37: names = Arrays.asList(permission.READ_CALENDAR, permission.WRITE_CALENDAR); break;
            case 36: names = Arrays.asList(permission.WRITE_CALENDAR); break;
            case 1: names = Arrays.asList(permission.CAMERA); break;
            case 2: names = Arrays.asList(permission.READ_CONTACTS, permission.WRITE_CONTACTS, permission.GET_ACCOUNTS); break;
            case 3: case 5: names = Arrays.asList(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION); break;
            // Background location exists only from Q, so older devices get only the two foreground
            // location names.
            case 4: names = sdk >= Build.VERSION_CODES.Q ? Arrays.asList(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION, permission.ACCESS_BACKGROUND_LOCATION)
                    : Arrays.asList(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION); break;
            case 7: case 14: names = Arrays.asList(permission.RECORD_AUDIO); break;
            case 8: names = Arrays.asList(permission.READ_PHONE_STATE, permission.READ_PHONE_NUMBERS, permission.CALL_PHONE, permission.READ_CALL_LOG,
                    permission.WRITE_CALL_LOG, permission.ADD_VOICEMAIL, permission.USE_SIP, permission.ANSWER_PHONE_CALLS); break;
            // Codes 9, 32 and 33 each map to a single media permission from TIRAMISU on, and fall
            // back to READ_EXTERNAL_STORAGE below it.
            case 9: names = Arrays.asList(sdk >= Build.VERSION_CODES.TIRAMISU ? permission.READ_MEDIA_IMAGES : permission.READ_EXTERNAL_STORAGE); break;
            case 12: names = Arrays.asList(permission.BODY_SENSORS); break;
            // Below TIRAMISU this code has no candidates, so the method returns an empty list
            // rather than null.
            case 35: names = sdk >= Build.VERSION_CODES.TIRAMISU ? Arrays.asList(permission.BODY_SENSORS_BACKGROUND) : Arrays.asList(); break;
            case 13: names = Arrays.asList(permission.SEND_SMS, permission.RECEIVE_SMS, permission.READ_SMS, permission.RECEIVE_WAP_PUSH, permission.RECEIVE_MMS); break;
            case 15: names = Arrays.asList(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE); break;
            case 16: names = Arrays.asList(permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS); break;
            case 17: names = sdk >= Build.VERSION_CODES.TIRAMISU ? Arrays.asList(permission.POST_NOTIFICATIONS) : Arrays.asList(); break;
            case 18: names = Arrays.asList(permission.ACCESS_MEDIA_LOCATION); break;
            case 19: names = Arrays.asList(permission.ACTIVITY_RECOGNITION); break;
            case 21: names = Arrays.asList(permission.BLUETOOTH); break;
            case 22: names = sdk >= Build.VERSION_CODES.R ? Arrays.asList(permission.MANAGE_EXTERNAL_STORAGE) : Arrays.asList(); break;
            case 23: names = Arrays.asList(permission.SYSTEM_ALERT_WINDOW); break;
            case 24: names = Arrays.asList(permission.REQUEST_INSTALL_PACKAGES); break;
            case 27: names = Arrays.asList(permission.ACCESS_NOTIFICATION_POLICY); break;
            case 28: names = sdk >= Build.VERSION_CODES.S ? Arrays.asList(permission.BLUETOOTH_SCAN) : Arrays.asList(); break;
            case 29: names = sdk >= Build.VERSION_CODES.S ? Arrays.asList(permission.BLUETOOTH_ADVERTISE) : Arrays.asList(); break;
            case 30: names = sdk >= Build.VERSION_CODES.S ? Arrays.asList(permission.BLUETOOTH_CONNECT) : Arrays.asList(); break;
            case 31: names = sdk >= Build.VERSION_CODES.TIRAMISU ? Arrays.asList(permission.NEARBY_WIFI_DEVICES) : Arrays.asList(); break;
            case 32: names = Arrays.asList(sdk >= Build.VERSION_CODES.TIRAMISU ? permission.READ_MEDIA_VIDEO : permission.READ_EXTERNAL_STORAGE); break;
            case 33: names = Arrays.asList(sdk >= Build.VERSION_CODES.TIRAMISU ? permission.READ_MEDIA_AUDIO : permission.READ_EXTERNAL_STORAGE); break;
            case 34: names = sdk >= Build.VERSION_CODES.S ? Arrays.asList(permission.SCHEDULE_EXACT_ALARM) : Arrays.asList(); break;
            // Unknown codes return null before the package manager is queried, which callers can
            // tell apart from an empty result.
            default: return null;
        }
        ArrayList<String> declared = new ArrayList<>();
        List<String> requested = requestedPermissions(context);
        // Each candidate is looked up in the requested list, so the result's order follows the
        // candidates, not the manifest.
        for (String name : names) {
            if (requested.contains(name)) declared.add(name);
        }
        return declared;
    }

    /**
     * Returns the permissions requested by this app's own package, or an empty list if the lookup
     * throws NameNotFoundException or the package requests none.
     */
    private static List<String> requestedPermissions(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions == null ? Arrays.asList() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            return Arrays.asList();
        }
    }
}
