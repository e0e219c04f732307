package app.device;

import android.content.Context;
import android.os.Handler;

/** An OAID lookup: the context to ask with and the handler that receives the answer. */
public final class OaidRequest {
    public final Context context;
    public final Handler handler;

    public OaidRequest(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
}
