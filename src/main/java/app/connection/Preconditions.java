/*
 * Provides static guards that throw when an argument, state, reference or calling thread is wrong,
 * plus a null-safe equality test and a mapping from Status to an API exception. Each guard returns
 * normally when its condition holds, and otherwise throws IllegalArgumentException,
 * IllegalStateException or NullPointerException.
 */
package app.connection;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import apkmanager.stringen.v1.Hed77d8aa;

import app.text.BlobSizeFormatter;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public abstract class Preconditions {
    public static void checkArgument(String str, boolean expression) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new IllegalArgumentException(String.valueOf(str));
        }
    }

    public static void checkArgumentFormat(
        boolean expression,
        String str,
        Object... objArr) {
        if (!expression) {
            // The message is formatted only when the check fails, so a passing check does no
            // formatting.
            throw new IllegalArgumentException(String.format(str, objArr));

        }
    }

    public static void checkHandlerThread(Handler handler) {
        // Passes only when the calling thread runs the handler's looper. The message names both
        // threads, with a fixed fallback when the caller has no looper.
        Looper myLooper = Looper.myLooper();
        if (myLooper != handler.getLooper()) {
            throw new IllegalStateException(
                    BlobSizeFormatter.format(
                            Hed77d8aa._se_v1("").intern(),
                            handler.getLooper().getThread().getName(),
                            Hed77d8aa._se_v1("").intern(),
                            myLooper != null ? myLooper.getThread().getName() : Hed77d8aa._se_v1("").intern(),
                            Hed77d8aa._se_v1("").intern()));
        }
    }

    public static void checkNotEmpty(String str) {
        if (!TextUtils.isEmpty(str)) {
            return;
        }
        throw new IllegalArgumentException(Hed77d8aa._se_v1("").intern());
    }

    public static void checkNotEmptyWithMessage(String str, String noSuchAlgorithmException) {
        if (!TextUtils.isEmpty(str)) {
            return;
        }
        throw new IllegalArgumentException(noSuchAlgorithmException);
    }

    public static void checkNotMainThread() {
        Looper myLooper = Looper.myLooper();
        // A thread without a looper always passes; otherwise the looper thread's name is compared
        // with a fixed name.
        if (myLooper != null) {
            String name = myLooper.getThread().getName();
            String forbiddenName = Hed77d8aa._se_v1("").intern();
            // The reference test is a shortcut for the interned constant, and equals catches an
            // equal name held in another string instance.
            if (name == forbiddenName || name != null && name.equals(forbiddenName)) {
                throw new IllegalStateException(Hed77d8aa._se_v1("").intern());
            }
        }
    }

    public static void checkNotNull(Object obj) {
        if (obj != null) {
            return;
        }
        throw new NullPointerException(Hed77d8aa._se_v1("").intern());
    }

    public static void checkNotNullWithMessage(Object obj, String noSuchAlgorithmException) {
        if (obj != null) {
            return;
        }
        throw new NullPointerException(noSuchAlgorithmException);
    }

    public static void checkStateWithMessage(String str, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(str));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static boolean objectsEqual(Object obj, Object obj2) {
        // True for the same reference, including both null; a null first argument with a non-null
        // second gives false.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static ApiException statusToException(Status status) {
        // A status that carries a resolution becomes a ResolvableApiException so callers can start
        // that resolution; any other becomes a plain ApiException.
        return status.getResolution() != null ? new ResolvableApiException(status) : new ApiException(status);
    }

    public static final Object lock = new Object();

    public static int refCount = 0;

    public static boolean initialized = false;

    public Preconditions() {
    }
}
