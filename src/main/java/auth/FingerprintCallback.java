/*
 * Forwards each of the four fingerprint authentication callbacks to a Listener that is looked up
 * from the holder when the callback arrives, not when this object is built. The holder's value can
 * therefore be replaced or cleared while an authentication is running. A missing holder, or a
 * value that is not a Listener, makes the event be dropped.
 */
package auth;

import android.hardware.fingerprint.FingerprintManager;
import app.config.TypedHolder;

// The fingerprint path's framework callback: hands each result to the listener its holder keeps.
@SuppressWarnings("deprecation")
public final class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
    // What the authentication's caller is told.
    public interface Listener {
        void onError(int code, CharSequence message);

        void onHelp(int code, CharSequence message);

        void onSucceeded(FingerprintManager.CryptoObject crypto);

        void onFailed();
    }

    public final TypedHolder holder;

    public FingerprintCallback(TypedHolder holder) {
        this.holder = holder;
    }

    private Listener listener() {
        // Checked again on every call: a null holder or a value of another type gives null, and
        // each callback then does nothing.
        return holder != null && holder.value instanceof Listener ? (Listener) holder.value : null;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Listener l = listener();
        if (l != null) l.onError(errorCode, errString);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Listener l = listener();
        if (l != null) l.onHelp(helpCode, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        Listener l = listener();
        // Only the result's crypto object is passed on; it is null when the authentication was
        // started without one.
        if (l != null) l.onSucceeded(result.getCryptoObject());
    }

    @Override
    public void onAuthenticationFailed() {
        Listener l = listener();
        if (l != null) l.onFailed();
    }
}
