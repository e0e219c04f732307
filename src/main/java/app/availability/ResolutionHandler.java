/*
 * Handler that, on message 1, checks Play services availability for the app's client version and
 * posts a resolution notification for a fixed set of status codes. Any other message code only
 * logs a warning that includes the code. It runs on the creating thread's looper, or on the main
 * looper when that thread has none.
 */
package app.availability;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import apkmanager.stringen.v1.Hed77d8aa;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResolutionHandler extends com.google.android.gms.internal.mlkit_common.a_2 {
    public final Context appContext;
    public final ServiceAvailability apiAvailability;

    public ResolutionHandler(ServiceAvailability availability, Context context) {
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 1);
        apiAvailability = availability;
        // Only the application context is kept, and it is reused for the check, the intent and the
        // notification.
        appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            String prefix = Hed77d8aa._se_v1("");
            StringBuilder stringBuilder = new StringBuilder(prefix.intern());
            stringBuilder.append(i);
            Log.w(Hed77d8aa._se_v1("").intern(), stringBuilder.toString());
            return;
        }
        int versionCode = AvailabilityBase.clientVersion;
        int googlePlayServicesAvailable = apiAvailability.isGooglePlayServicesAvailable(appContext, versionCode);
        AtomicBoolean atomicBoolean = PendingInstallCheck.alreadyReported;
        // Only statuses 1, 2, 3 and 9 lead to a notification; any other result returns silently.
        if (googlePlayServicesAvailable != 1 && googlePlayServicesAvailable != 2 && googlePlayServicesAvailable != 3 && googlePlayServicesAvailable != 9) {
            return;
        }

        Intent intent = apiAvailability.createIntent(googlePlayServicesAvailable, appContext, Hed77d8aa._se_v1("").intern());
        // When createIntent yields null, the notification is posted without a pending intent.
        apiAvailability.postNotification(appContext, googlePlayServicesAvailable, intent == null ? null : PendingIntent.getActivity(appContext, 0, intent, 201326592));
    }
}
