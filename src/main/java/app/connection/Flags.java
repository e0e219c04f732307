package app.connection;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.HashMap;

// The service-binding supervisor: one ConnectionState per ConnectionKey, bound on the given looper.
public final class Flags {
    /**
     * These two are static, so every instance shares them.
     */
    public static final Object lock = new Object();
    public static HandlerThread handlerThread;

    public final HashMap connectionStates = new HashMap();
    public final Context context;
    public final Handler handler;
    public final ConnectionTracker connectionTracker;
    /**
     * 300000 ms is five minutes.
     */
    public final long bindTimeoutMillis = 300000L;

    public Flags(Context context, Looper looper) {
        // Only the application context is kept, so a long-lived supervisor does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        // Messages sent to this handler are processed on the given looper by a ConnectionHandler
        // bound to this instance.
        this.handler = new Handler(looper, new ConnectionHandler(this));
        this.connectionTracker = ConnectionTracker.getInstance();
    }
}
