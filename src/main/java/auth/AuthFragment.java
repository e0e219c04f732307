/*
 * Reads the prompt settings and the callback from an activity-scoped AuthViewModel, then either
 * shows the platform BiometricPrompt or launches the keyguard's confirm-credential screen. Every
 * outcome ends in error or succeed, which report to the view model's callback when one is set. On
 * success an androidx AuthenticationResult is built by reflection, carrying the view model's
 * crypto object and whether a biometric or a device credential was used.
 */
package auth;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt.Builder;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import java.lang.reflect.Constructor;

// Headless fragment that shows the system biometric or device-credential prompt and reports to the callback.
public class AuthFragment extends Fragment {
    public final Handler handler = new Handler(Looper.getMainLooper());
    private AuthViewModel viewModel;

    public AuthViewModel getViewModel() {
        if (viewModel == null) {
            // Scoped to the activity and keyed by class name, so fragments of one activity share a
            // single view model; it is fetched lazily because requireActivity needs the fragment
            // to be attached.
            viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class.getName(), AuthViewModel.class);
        }
        return viewModel;
    }

    public boolean isCredentialAllowed() {
        BiometricPrompt.PromptInfo info = getViewModel().promptInfo;
        // Credential counts as allowed through either the older flag or the DEVICE_CREDENTIAL bit;
        // with no prompt info the answer is false.
        return info != null && (info.isDeviceCredentialAllowed()
                || (info.getAllowedAuthenticators() & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0);
    }

    public void showCredentialPrompt() {
        KeyguardManager keyguard = (KeyguardManager) requireContext().getSystemService(Context.KEYGUARD_SERVICE);
        // A missing keyguard and a null intent, which the keyguard returns when no lock screen
        // credential is set, both end in ERROR_NO_DEVICE_CREDENTIAL.
        Intent intent = keyguard == null ? null
                : keyguard.createConfirmDeviceCredentialIntent(getViewModel().promptInfo.getTitle(), getViewModel().credentialDescription);
        if (intent == null) {
            error(BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL, "");
            return;
        }
        // Request code 1 ties the result back to onActivityResult, which ignores every other code.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1) return;
        // Cleared for either outcome, before the callback runs.
        getViewModel().awaitingCredential = false;
        // -1 is Activity.RESULT_OK; any other result code, including a back press, is reported as
        // a user cancel.
        if (resultCode == -1) {
            succeed(BiometricPrompt.AUTHENTICATION_RESULT_TYPE_DEVICE_CREDENTIAL);
        } else {
            error(BiometricPrompt.ERROR_USER_CANCELED, "");
        }
    }

    public void showPrompt() {
        AuthViewModel model = getViewModel();
        BiometricPrompt.PromptInfo info = model.promptInfo;
        Builder builder = new Builder(requireContext()).setTitle(info.getTitle()).setConfirmationRequired(info.isConfirmationRequired());
        if (info.getSubtitle() != null) builder.setSubtitle(info.getSubtitle());
        if (info.getDescription() != null) builder.setDescription(info.getDescription());
        if (isCredentialAllowed()) {
            // A zero mask is replaced by 255 combined with DEVICE_CREDENTIAL; a non-zero mask is
            // passed on unchanged. The negative button is set only on the other branch because the
            // platform builder does not accept it together with device credential.
            builder.setAllowedAuthenticators(info.getAllowedAuthenticators() == 0 ? 255 | BiometricManager.Authenticators.DEVICE_CREDENTIAL : info.getAllowedAuthenticators());
        } else {
            builder.setNegativeButton(info.getNegativeButtonText(), model.executor, (dialog, which) -> error(BiometricPrompt.ERROR_NEGATIVE_BUTTON, info.getNegativeButtonText()));
        }
        // Callbacks arrive on the view model's executor; errors and success go through error and
        // succeed, while a rejected attempt goes straight to the callback and the prompt stays up.
        builder.build().authenticate(new CancellationSignal(), model.executor, new android.hardware.biometrics.BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int code, CharSequence message) {
                error(code, message);
            }

            @Override
            public void onAuthenticationSucceeded(android.hardware.biometrics.BiometricPrompt.AuthenticationResult result) {
                succeed(BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC);
            }

            @Override
            public void onAuthenticationFailed() {
                if (model.callback != null) model.callback.onAuthenticationFailed();
            }
        });
    }

    private void error(int code, CharSequence message) {
        // Without a callback the outcome is dropped.
        if (getViewModel().callback != null) getViewModel().callback.onAuthenticationError(code, message);
    }

    private void succeed(int type) {
        if (getViewModel().callback == null) return;
        try {
            // setAccessible lets the declared (CryptoObject, int) constructor be called even when
            // it is not public; the crypto object comes from the view model, not from the platform
            // result.
            Constructor<BiometricPrompt.AuthenticationResult> make = BiometricPrompt.AuthenticationResult.class
                    .getDeclaredConstructor(BiometricPrompt.CryptoObject.class, int.class);
            make.setAccessible(true);
            getViewModel().callback.onAuthenticationSucceeded(make.newInstance(getViewModel().cryptoObject, type));
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes ERROR_VENDOR carrying the exception text, so the
            // callback still receives an outcome.
            error(BiometricPrompt.ERROR_VENDOR, String.valueOf(e));
        }
    }
}
