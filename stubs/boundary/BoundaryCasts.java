// Stand-in for Chromium's boundary reflection helper (not served): wraps a WebView-side handler as a proxy of the given interface.
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryCasts {
    public static Object castTo(Class<?> type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(BoundaryCasts.class.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
