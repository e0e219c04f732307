package util;

import android.os.WorkSource;

import java.lang.reflect.Method;

/** Attributes wake locks to a package's uid; caches whether the app may do so. */
public final class WorkSourceUtil {
    public static Method reflectedMethod;
    public static Boolean permissionGranted;

    private WorkSourceUtil() {}

    public static void add(WorkSource workSource, int uid, String packageName) {
        com.google.android.gms.common.util.WorkSourceUtil.add(workSource, uid, packageName);
    }
}
