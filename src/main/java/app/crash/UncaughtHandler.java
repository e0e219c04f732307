/*
 * Only on API 26 and 27, forwards an exception to the handler returned by a public static,
 * no-argument method of Thread, passing the current thread. On every other API level
 * dispatchUncaught returns at once. The method is looked up reflectively on the first call, and
 * the resulting Method, or null, is cached in preHandler. Later calls skip the lookup, so a failed
 * lookup is never retried.
 */
package app.crash;

import android.os.Build;

import apkmanager.stringen.v1.Hed77d8aa;

import keys.HandlerKey;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import handlers.ExceptionHandler;
import handlers.KeyedElement;

public final class UncaughtHandler extends KeyedElement implements ExceptionHandler {
    /**
     * Holding this object itself means the lookup has not run yet; after the first dispatch it
     * holds the cached Method or null. It is volatile so other threads see the cached result.
     */
    private volatile Object preHandler = this;

    public UncaughtHandler() {
        super(HandlerKey.KEY);
    }

    public final void dispatchUncaught(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Object pre = preHandler;
            Method threadHandler = null;
            if (pre != this) {
                threadHandler = (Method) pre;
            } else {
                try {
                    threadHandler = Thread.class.getDeclaredMethod(Hed77d8aa._se_v1("").intern());
                    // Non-public or instance methods are discarded, because the invoke below
                    // passes a null receiver and no arguments.
                    if (!Modifier.isPublic(threadHandler.getModifiers()) || !Modifier.isStatic(threadHandler.getModifiers())) {
                        threadHandler = null;
                    }
                } catch (Throwable ignored) {
                    threadHandler = null;
                }
                this.preHandler = threadHandler;
            }

            // 反射调用缓存的静态方法
            Object handler = null;
            Object receiver = null;
            if (threadHandler != null) {
                // An exception thrown by the looked-up method propagates as
                // InvocationTargetException.
                handler = threadHandler.invoke(receiver);
            }
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
            // Any return value that is not an UncaughtExceptionHandler, including null, ends the
            // dispatch with no effect.
            uncaughtExceptionHandler = (handler instanceof Thread.UncaughtExceptionHandler) ? (Thread.UncaughtExceptionHandler) handler : null;
            if (uncaughtExceptionHandler != null) {
                Thread currentThread = Thread.currentThread();
                uncaughtExceptionHandler.uncaughtException(currentThread, exception);
            }
        } else {
            return;
        }
    }
}
