// Stand-in for firebase-messaging's com.google.firebase.messaging.EnhancedIntentService.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class EnhancedIntentService extends Service {
    public abstract void handleIntent(Intent intent);

    /** Handles one intent (the service's worker task). */
    public final void c(Intent intent) {
        handleIntent(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
