package app.device;

import android.content.Context;
import android.widget.EditText;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import location.TelemetryClient;

/** Merged holder: a Play services API (name, client builder, key), a metrics logger (25), image info (24) and other small roles. */
public final class ClientApi implements loaders.Loader {
    public final int kind;
    public final String name;
    /** The API's client builder. */
    public final Object b;
    public Object first;
    public Object second;
    public Object liveState;

    public ClientApi(String name, com.google.android.gms.internal.location.c_2 builder, app.camera.MediaHelper key) {
        this.kind = 0;
        this.name = name;
        this.b = builder;
        this.second = key;
    }

    /** Kind 25: telemetry logger of a detector, rate-limited through the last log time. */
    public ClientApi(Context context, int kind) {
        this.kind = kind;
        this.name = null;
        this.b = null;
        if (kind == 25) {
            this.first = new TelemetryClient(context, TelemetryClient.API, app.connection.TelemetrySettings.defaults, com.google.android.gms.common.api.d_2.b);
            this.second = new AtomicLong(-1L);
        } else {
            this.first = context;
        }
    }

    /** Kind 24: image info (format, byte count). */
    public ClientApi(int kind, char unused) {
        this.kind = kind;
        this.name = null;
        this.b = null;
    }

    public ClientApi(Object target, int kind, List list) {
        this.kind = kind;
        this.name = null;
        this.b = null;
        this.first = target;
        this.second = list;
    }

    public ClientApi(EditText text) {
        this.kind = 17;
        this.name = null;
        this.b = null;
        this.first = text;
    }

    /** Kind 8: a player's default renderers (none here: the player's own are added by the caller). */
    public androidx.media3.exoplayer.j1_2[] createRenderers(android.os.Handler handler, androidx.media3.exoplayer.d0_2 video,
            androidx.media3.exoplayer.d0_2 audio, androidx.media3.exoplayer.d0_2 text, androidx.media3.exoplayer.d0_2 metadata) {
        return new androidx.media3.exoplayer.j1_2[0];
    }

    /** A listener registration's remote call on the connected client: done once it is made. */
    public void accept(Object client, app.tasks2.TaskCompletionSource result) throws android.os.RemoteException {
        result.trySetResult(Boolean.TRUE);
    }
}
