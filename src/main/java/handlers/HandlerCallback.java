/*
 * Matches each reply to its pending request by the message's arg1 and takes that request out of
 * the connection's table under the connection's lock. The request is then settled outside the lock
 * from the reply bundle's unsupported, ack and data entries.
 */
package handlers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.messaging.MessengerConnection;
import app.messaging.Request;
import app.messaging.zzt;

/** Kind 2: a reply from the messaging peer completes the in-flight request of the message's id. */
public final class HandlerCallback implements Handler.Callback {
    private final Object owner;

    public HandlerCallback(Object owner, int kind) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        MessengerConnection connection = (MessengerConnection) owner;
        int id = message.arg1;
        Request request;
        synchronized (connection) {
            request = (Request) connection.activeRequests.get(id);
            // A reply whose id is not pending, such as one already answered, is consumed and
            // ignored.
            if (request == null) {
                return true;
            }
            connection.activeRequests.remove(id);
            // Runs after the removal and under the same lock, so it sees the table without this
            // request.
            connection.unbindIfIdle();
        }
        Bundle data = message.getData();
        // Unsupported is checked first and fails the request with code 4, whatever else the reply
        // holds.
        if (data.getBoolean("unsupported", false)) {
            request.completeWithError(new zzt(4, "Not supported by the messaging service", null));
        } else if (request.isFireAndForget()) {
            if (data.getBoolean("ack", false)) {
                request.completeWithResult(null);
            } else {
                request.completeWithError(new zzt(4, "Invalid response to one way request", null));
            }
        } else {
            Bundle result = data.getBundle("data");
            // A reply without a data bundle still succeeds, with Bundle.EMPTY instead of null.
            request.completeWithResult(result == null ? Bundle.EMPTY : result);
        }
        return true;
    }
}
