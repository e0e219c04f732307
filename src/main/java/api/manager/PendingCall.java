/*
 * Abstract call that ConnectionTracker queues, checks for required features, prepares and runs
 * against its client, or fails with a status or an exception.
 */
package api.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import completion.TaskCompletion;

public abstract class PendingCall
{
    /**
     * Only type 2 is failed when ConnectionTracker fails calls in filtered mode; other types stay
     * queued.
     */
    public final int type;

    public PendingCall(int type) {
        this.type = type;
    }

    public abstract Feature[] getRequiredFeatures(ConnectionTracker tracker);

    public abstract boolean isAvailable(ConnectionTracker connectionTracker);

    public abstract void setFailure(Exception exception);

    public abstract void setFailedResult(Status status);

    /**
     * Throwing DeadObjectException makes the tracker treat the connection as suspended.
     */
    public abstract void execute(ConnectionTracker connectionTracker) throws DeadObjectException;

    /**
     * Called just before execute with the tracker's shared completion and whether the client
     * requires sign-in.
     */
    public abstract void prepare(TaskCompletion completion, boolean requiresSignIn);

    /**
     * Builds a REMOTE_EXCEPTION status from the exception's simple class name and its localized
     * message; String.valueOf turns a null message into the text null.
     */
    public static Status statusFromException(RemoteException exception) {
        String valueOf = String.valueOf(exception.getClass().getSimpleName());
        String valueOf2 = String.valueOf(exception.getLocalizedMessage());
        StringBuilder sb = new StringBuilder(valueOf.length() + 2 + valueOf2.length());
        sb.append(valueOf);
        sb.append(StringDecoder._se_v1("").intern());
        sb.append(valueOf2);
        return new Status(CommonStatusCodes.REMOTE_EXCEPTION, sb.toString());
    }
}
