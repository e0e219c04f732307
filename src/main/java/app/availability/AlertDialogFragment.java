/*
 * Dialog fragment that returns a dialog set by the caller, or else builds and keeps a plain alert
 * dialog, and passes cancellation to an optional listener. Callers assign the public fields before
 * the framework asks for the dialog.
 */
package app.availability;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.connection.Preconditions;

/**
 * Shows the supplied dialog, or an empty alert dialog when none was supplied.
 */
public class AlertDialogFragment extends DialogFragment {

  public Dialog dialog;

  public DialogInterface.OnCancelListener cancelListener;

  public AlertDialog alertDialog;

  @Override
  public final void onCancel(DialogInterface dialog) {
    if (cancelListener != null) {
      cancelListener.onCancel(dialog);
    }
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    if (dialog == null) {
      // Only the fallback path turns off dialog mode; a supplied dialog leaves it unchanged.
      setShowsDialog(false);
      // The built dialog is cached, so later calls return the same instance.
      if (alertDialog == null) {
        Context context = getContext();
        Preconditions.checkNotNull(context);
        alertDialog =
            new AlertDialog.Builder(context)
                .create();
      }
      return alertDialog;
    }
    else {
      return dialog;
    }
  }
}
