// Stand-in for flutter_openim_live_alert's CallService (a Flutter plugin's service, not served): the call alert's two buttons, recorded.
package io.openim.live.alert.flutter_openim_live_alert.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;

public class CallService extends Service {
    /** The last button pressed: 0 for b, 1 for a; -1 before any. */
    public static int lastButton = -1;

    public static void a(View view) {
        lastButton = 1;
    }

    public static void b(View view) {
        lastButton = 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
