/*
 * Static wrappers over BiometricPrompt, ImageDecoder, MediaSessionManager and ActivityManager
 * APIs. Most are a single constructor call, setter or cast, and noOp has an empty body.
 */
package app.imaging;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.ImageDecoder;
import android.hardware.biometrics.BiometricPrompt;
import android.media.session.MediaSessionManager;

import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;

import android.content.DialogInterface;

public abstract class PromptCompat {

    /**
     * Makes the same call as setNegativeButtonOnExecutor: the button text, the executor that runs
     * the listener, and the click listener.
     */
    public static void applyNegativeButton(BiometricPrompt.Builder builder, CharSequence text, ExecutorService executor, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(text, executor, onClickListener);
    }

    public static BiometricPrompt.Builder createPromptBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }

    // Only checks the cast; the result is unused.
    public static void castToAuthResult(Object o) {
        BiometricPrompt.AuthenticationResult result = (BiometricPrompt.AuthenticationResult) o;
    }

    // Only checks the cast; the result is unused.
    public static void castToImageSource(Object o) {
        ImageDecoder.Source source = (ImageDecoder.Source) o;
    }

    /**
     * Wraps the given Cipher so a biometric prompt can bind its authentication to it.
     */
    public static BiometricPrompt.CryptoObject createCryptoObject(Cipher cipher) {
        return new BiometricPrompt.CryptoObject(cipher);
    }

    public static void setNegativeButtonOnExecutor(BiometricPrompt.Builder builder, CharSequence text, ExecutorService executor, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(text, executor, onClickListener);
    }

    /**
     * The arguments arrive as pid, uid and packageName, but the constructor takes packageName
     * first.
     */
    public static void createRemoteUserInfo(int pid, int uid, String packageName) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static ActivityManager.TaskDescription createTaskDescription(int primaryColor, String path) {
        // The path argument becomes the task label, 0 means no icon resource, and the color sets
        // the primary color.
        return new ActivityManager.TaskDescription(path, 0, primaryColor);
    }

    public static void noOp() {
    }
}
