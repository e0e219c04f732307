package geo;

import android.location.Location;
import api.manager.IdentityKey;
import app.tasks2.TaskImpl;
import com.baseflow.geolocator.errors.ErrorCodes;

/** A fused-location request: the client that receives positions and the request's options. */
public final class LocationUpdates {
    public final Client client;
    public final Options options;

    public LocationUpdates(Client client, Options options) {
        this.client = client;
        this.options = options;
    }

    public static final class Options {
        public boolean flag;
    }

    public static final class Client {
        public PositionListener positionListener;
        public LocationSink locationSink;
        public ErrorListener errorListener;
        public Api api;
        public Object updates;
    }

    public interface PositionListener {
        void onLocation(Location location);
    }

    public interface LocationSink {
        void record(Location location);
    }

    public interface ErrorListener {
        void onError(ErrorCodes code);
    }

    /** Unregisters the listener under a key; answers the task of that call. */
    public interface Api {
        TaskImpl b(IdentityKey key, int methodKey);
    }
}
