/*
 * A dialog click action that starts the held intent for a result on the held activity with the
 * held request code; a null intent makes the click do nothing.
 */
package app.connection;

import android.app.Activity;
import android.content.Intent;

public final class ActivityStartClickListener extends DialogClickListener {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public ActivityStartClickListener(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void performAction() {
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
