/*
 * Receives a service's replies over Binder in k and passes them to the client's handler. Replies
 * with code 1 or 3 each become a ValidateConnectTask, which is posted as message 1 carrying this
 * stub's generation. After that, client is cleared, so the stub serves a single reply. Code 3 also
 * stores the received connection info and may update the shared TelemetryConfigStore before
 * posting.
 */
package app.connection;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.common.internal.a_2;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzk;
import com.google.android.gms.internal.location.b_2;

import app.parcel.ParcelHelper;

// Binder callback that hands the service's reply to the client's handler.
public final class ClientCallbackStub extends b_2 {
    /**
     * Sent as arg1 of every posted message, so the handler can match the reply to the connection
     * attempt that created this stub.
     */
    public final int generation;
    /**
     * Set to null after the first reply is handed off; any later reply with code 1 or 3 then fails
     * the not-null check.
     */
    public a_2 client;

    public ClientCallbackStub(a_2 client, int generation) {
        super(StringDecoder._se_v1("").intern(), 3);
        this.client = client;
        this.generation = generation;
    }

    /**
     * Returns false for unknown codes so the caller can report them as unhandled; handled codes
     * get a no-exception reply and return true.
     */
    @Override
    public final boolean k(int code, Parcel data, Parcel reply) {
        switch (code) {
            // The status, binder and Bundle are read in the order they were written; finishReading
            // runs before any use of the values.
            case 1:
                int statusCode = data.readInt();
                IBinder binder = data.readStrongBinder();
                Bundle bundle = ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.finishReading(data);
                Preconditions.checkNotNullWithMessage(this.client, StringDecoder._se_v1("").intern());
                a_2 client = this.client;
                int i = this.generation;
                ValidateConnectTask task = new ValidateConnectTask(client, statusCode, binder, bundle);
                Handler handler = client.handler;
                // Message what is 1, arg1 is the generation and arg2 is unused (-1); the task
                // itself travels as obj.
                handler.sendMessage(handler.obtainMessage(1, i, -1, task));
                this.client = null;
                break;
            // The int and Bundle are read only to consume the parcel, and the call is logged
            // through Log.wtf with a fresh Exception for its stack trace.
            case 2:
                data.readInt();
                Bundle netBundle = ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.finishReading(data);
                Log.wtf(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), new Exception());
                break;
            case 3:
                int statusCode2 = data.readInt();
                IBinder binder2 = data.readStrongBinder();
                zzk connectionInfo = ParcelHelper.readParcelable(data, zzk.CREATOR);
                ParcelHelper.finishReading(data);
                a_2 clientVar = this.client;
                Preconditions.checkNotNullWithMessage(clientVar, StringDecoder._se_v1("").intern());
                Preconditions.checkNotNull(connectionInfo);
                clientVar.connectionInfo = connectionInfo;
                if (clientVar.usesClientTelemetry()) {
                    ConnectionTelemetryConfiguration configuration5 = clientVar.getTelemetryConfiguration();
                    TelemetryConfigStore telemetryLogging = TelemetryConfigStore.getInstance();
                    RootTelemetryConfiguration configuration2 = configuration5 == null ? null : configuration5.zza();
                    // Keep the stored configuration unless the received one is newer
                    synchronized (telemetryLogging) {
                        // A reply without a root configuration resets the store to the default,
                        // even if a newer one was stored before.
                        if (configuration2 == null) {
                            configuration2 = TelemetryConfigStore.defaultConfiguration;
                            telemetryLogging.configuration = configuration2;
                        } else if (telemetryLogging.configuration == null || telemetryLogging.configuration.getVersion() < configuration2.getVersion()) {
                            telemetryLogging.configuration = configuration2;
                        }
                    }
                }
                // Unlike code 1, the Bundle for the task comes from the client's connection
                // extras, not from the parcel.
                Bundle extras = clientVar.getConnectionExtras();
                Preconditions.checkNotNullWithMessage(this.client, StringDecoder._se_v1("").intern());
                a_2 client2 = this.client;
                int i2 = this.generation;
                ValidateConnectTask task2 = new ValidateConnectTask(client2, statusCode2, binder2, extras);
                Handler handler2 = client2.handler;
                handler2.sendMessage(handler2.obtainMessage(1, i2, -1, task2));
                this.client = null;
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
