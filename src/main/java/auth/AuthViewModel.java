package auth;

import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.ViewModel;
import java.util.concurrent.Executor;

// State of one biometric authentication, shared by the caller and AuthFragment.
public class AuthViewModel extends ViewModel {
    public Executor executor;
    public BiometricPrompt.AuthenticationCallback callback;
    public BiometricPrompt.PromptInfo promptInfo;
    public BiometricPrompt.CryptoObject cryptoObject;
    public CharSequence credentialDescription;
    public boolean awaitingCredential;
    public boolean shouldDelayShow;
}
