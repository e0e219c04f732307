/*
 * Base class for dialog button handlers. Each click runs the subclass's performAction, logs an
 * ActivityNotFoundException rather than rethrowing it, and always dismisses the dialog in the
 * finally block, whether or not the action threw.
 */
package app.connection;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;

import apkmanager.stringen.v1.Hed77d8aa;

public abstract class DialogClickListener implements DialogInterface.OnClickListener {
    public abstract void performAction();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        try {
            performAction();
        } catch (ActivityNotFoundException e) {
            String message = Hed77d8aa._se_v1("").intern();
            String emulatorMessage = Hed77d8aa._se_v1("").intern();
            // The logged text depends on whether the build fingerprint contains a fixed marker
            // string.
            Log.e(Hed77d8aa._se_v1("").intern(), Build.FINGERPRINT.contains(Hed77d8aa._se_v1("").intern()) ? emulatorMessage : message, e);
        } finally {
            dialog.dismiss();
        }
    }
}
