/*
 * Owns a fixed pool of four threads made by NamedThreadFactory(2), plus a lock object and a
 * volatile handler slot. It also provides createHandler for building asynchronous Handlers on a
 * given Looper.
 */
package app.scan;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

import app.threads.NamedThreadFactory;

import com.google.android.gms.internal.mlkit_vision_barcode.bd_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HandlerFactory extends bd_2 {
    public final Object lock = new Object();
    public final ExecutorService executor;
    public volatile Handler handler;

    public HandlerFactory() {
        // The pool is created eagerly, so every HandlerFactory starts its thread pool as soon as
        // it is constructed.
        this.executor = Executors.newFixedThreadPool(4, new NamedThreadFactory(2));
    }

    /**
     * From API 28, HandlerCompat.createAsync is used. Below that, the (Looper, Callback, boolean)
     * constructor is called reflectively with async set to true, so messages are not held back by
     * synchronization barriers. Any reflection failure falls back to an ordinary synchronous
     * Handler on the same looper.
     */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android P 及以上
            return HandlerCompat.createAsync(looper);
        }
        try {
            // 使用 Async 构造器，不需要同步
            Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(
                    Looper.class, Handler.Callback.class, boolean.class);
            return constructor.newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            // 反射失败，使用普通构造器
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
