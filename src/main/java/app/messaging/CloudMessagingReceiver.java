package app.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.cloudmessaging.CloudMessage;

import java.lang.ref.SoftReference;

/** Play services' cloud-messaging receiver with the steps its receive task calls. */
public abstract class CloudMessagingReceiver extends com.google.android.gms.cloudmessaging.CloudMessagingReceiver {
    /** The shared receive executor while it is reachable. */
    public static SoftReference<?> b;

    /** A message: handed to the receiver; its result code. */
    public int a(Context context, CloudMessage message) {
        return onMessageReceive(context, message);
    }

    /** A wrapped notification-dismissed intent: handed on with its extras; result code -1. */
    public int c(Context context, Intent intent) {
        onNotificationDismissed(context, intent.getExtras());
        return -1;
    }
}
