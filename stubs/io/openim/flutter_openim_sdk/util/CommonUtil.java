// Stand-in for flutter_openim_sdk's CommonUtil (the OpenIM Flutter plugin, not served): error replies and events to Dart.
package io.openim.flutter_openim_sdk.util;

import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;
import java.util.List;

public final class CommonUtil {
    /** The last event emitted: function name, values, call id, three strings. */
    public static List<Object> lastEvent;

    private CommonUtil() {}

    public static void b(MethodChannel.Result result, String code, String message, Object details) {
        result.error(code, message, details);
    }

    public static void c(String funcName, Object values, Object callId, String first, String second, String third) {
        lastEvent = Arrays.asList(funcName, values, callId, first, second, third);
    }
}
