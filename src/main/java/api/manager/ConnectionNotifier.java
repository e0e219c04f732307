/*
 * Forwards connection changes to the manager's handler as message 1 carrying a Boolean, so the
 * handler's thread processes the change.
 */
package api.manager;

import android.os.Handler;
import android.os.Message;

public final class ConnectionNotifier implements ConnectionListener {

    public final ApiConnectionManager handlerHolder;

    public ConnectionNotifier(ApiConnectionManager handler) {
        this.handlerHolder = handler;
    }

    @Override
    public final void notifyConnectionChanged(boolean isConnected) {
        Handler handler2;
        // Read on every call, so whatever handler the manager holds now is used.
        handler2 = handlerHolder.handler;
        Boolean obj = Boolean.valueOf(isConnected);
        Message msg2 = handler2.obtainMessage(1, obj);
        handler2.sendMessage(msg2);
    }

}
