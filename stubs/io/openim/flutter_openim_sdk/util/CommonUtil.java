// Stand-in for flutter_openim_sdk's CommonUtil (the OpenIM Flutter plugin, not served): error replies and events to Dart.
package io.openim.flutter_openim_sdk.util;

import io.flutter.plugin.common.MethodChannel;

public final class CommonUtil {
    private CommonUtil() {}

    public static void b(MethodChannel.Result result, String code, String message, Object details) {
        result.error(code, message, details);
    }

    /** Events go to the Dart side, which is not here. */
    public static void c(String funcName, Object values, Object callId, String first, String second, String third) {
    }
}
