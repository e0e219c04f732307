/*
 * Holds a single process-wide instance with one HandlerFactory. getInstance creates the instance
 * on first use with double-checked locking.
 */
package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode.bd_2;

public final class BarcodeSingleton extends bd_2 {
    public volatile static BarcodeSingleton instance; // 使用volatile关键字保证多线程环境下instance的可见性和重排序

    public final HandlerFactory helper = new HandlerFactory();

    public static BarcodeSingleton getInstance() {
        if (instance != null){ // 双重检查锁定，避免不必要的同步
            return instance;
        }

        synchronized (BarcodeSingleton.class){
            // The second check inside the lock stops two threads that both saw null from each
            // creating an instance.
            if (instance == null){
                instance = new BarcodeSingleton();
            }
        }

        return instance;
    }

}
