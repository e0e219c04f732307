/*
 * bind creates a new connection for each request and binds the intent with BIND_AUTO_CREATE. If
 * binding throws SecurityException or returns false, the callback gets an error at once. When the
 * service connects, the Reader makes one call on the binder and reads a string from the reply.
 * That string is reported as the OAID, or as an error when it is null or empty. The connection
 * then unbinds itself, so each bind yields at most one read.
 */
package app.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import app.oaid.OaidCallback;

// Binds a vendor's identifier service, reads the OAID from it with the vendor's reader, reports it once and unbinds.
public final class ServiceBinder implements ServiceConnection {
    // Reads the id from the bound service's binder.
    public abstract static class Reader {
        public final String descriptor;
        public final int code;

        protected Reader(String descriptor, int code) {
            this.descriptor = descriptor;
            this.code = code;
        }

        /**
         * The reply to the proxy call made with this reader's code is read as one string, and it
         * is recycled in finally even when reading throws.
         */
        public String read(IBinder binder) throws RemoteException {
            com.google.android.gms.internal.location.a_2 proxy = new com.google.android.gms.internal.location.a_2(binder, descriptor, 0);
            Parcel reply = proxy.j(proxy.k(), code);
            try {
                return reply.readString();
            } finally {
                reply.recycle();
            }
        }
    }

    private final Context context;
    private final OaidCallback callback;
    private final Reader reader;

    private ServiceBinder(Context context, OaidCallback callback, Reader reader) {
        this.context = context;
        this.callback = callback;
        this.reader = reader;
    }

    public static void bind(Context context, Intent intent, OaidCallback callback, Reader reader) {
        ServiceBinder connection = new ServiceBinder(context, callback, reader);
        boolean bound;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            callback.onOAIDGetError(e);
            return;
        }
        // A false return means no connection was made, so onServiceConnected will not follow and
        // this error is the only report.
        if (!bound) {
            callback.onOAIDGetError(new IllegalStateException("Service binding failed: " + intent));
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            String oaid = reader.read(service);
            if (oaid == null || oaid.isEmpty()) {
                callback.onOAIDGetError(new IllegalStateException("OAID is empty"));
            } else {
                callback.onOAIDGetComplete(oaid);
            }
        } catch (Exception e) {
            callback.onOAIDGetError(e);
        } finally {
            // Unbinding runs in finally after success, empty result and error alike; a
            // RuntimeException from unbinding, such as for a connection already released, is
            // swallowed.
            try {
                context.unbindService(this);
            } catch (RuntimeException ignored) {
                // already unbound
            }
        }
    }

    /**
     * Nothing is reported on disconnect; the only outcome comes from onServiceConnected.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
