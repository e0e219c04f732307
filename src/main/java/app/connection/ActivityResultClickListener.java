/*
 * Click action that launches the stored intent through the host for a result, using request code
 * 2. A null intent does nothing. The parent class dismisses the dialog after each click.
 */
package app.connection;

import android.content.Intent;

import api.manager.LifecycleHost;

public final class ActivityResultClickListener extends DialogClickListener {
    public final Intent intent;
    public final Object host;

    public ActivityResultClickListener(Intent intent, LifecycleHost host) {
        this.intent = intent;
        this.host = host;
    }

    @Override // app.connection.DialogClickListener
    public final void performAction() {
        Intent intent = this.intent;
        if (intent != null) {
            ((LifecycleHost) this.host).startActivityForResult(intent, 2);
        }
    }
}
