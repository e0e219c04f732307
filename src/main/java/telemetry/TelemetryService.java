package telemetry;

import android.os.IBinder;
import android.os.Parcel;

// Binder proxy of the telemetry logging service: h() starts a request with the interface token.
public final class TelemetryService {
    public final IBinder d;
    private final String descriptor;

    public TelemetryService(IBinder d, String descriptor) {
        this.d = d;
        this.descriptor = descriptor;
    }

    public Parcel h() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }
}
