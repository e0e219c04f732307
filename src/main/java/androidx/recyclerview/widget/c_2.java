package androidx.recyclerview.widget;

import java.util.concurrent.atomic.AtomicLong;

import app.device.ClientApi;
import app.tasks2.OnFailureListener;

/** A failed telemetry upload: the logger's last-log time becomes the failure time, so it backs off. */
public final class c_2 implements OnFailureListener {
    private final ClientApi logger;
    private final long time;

    public c_2(ClientApi logger, long time, int kind) {
        this.logger = logger;
        this.time = time;
    }

    @Override
    public void onFailure(Exception exc) {
        ((AtomicLong) logger.second).set(time);
    }
}
