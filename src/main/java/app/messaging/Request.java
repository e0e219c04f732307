/*
 * Carries one call to the bound service: an int id, an action, a Bundle payload and a kind, plus a
 * completion source whose task send returns to the caller. The connection completes it either with
 * a zzt error from failPending or with a response Bundle, and both paths log at debug level first.
 */
package app.messaging;

import android.os.Bundle;
import android.util.Log;

import apkmanager.stringen.v1.Hed77d8aa;

import app.tasks2.TaskCompletionSource;


public final class Request {
    /**
     * Only 0 counts as fire-and-forget; any other value is treated as expecting a reply.
     */
    public final int kind;
    /**
     * Created for each request; completing it resolves the task the caller got from send.
     */
    public final TaskCompletionSource completion;
    public final int messageId;
    public final int action;
    public final Bundle data;


    public Request(int messageId, int action, Bundle data, int kind) {
        this.kind = kind;
        this.completion = new TaskCompletionSource();
        this.messageId = messageId;
        this.action = action;
        this.data = data;
    }

    public final boolean isFireAndForget() {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    /**
     * The log message is built only when debug logging is enabled for the tag.
     */
    public final void completeWithError(zzt exception) {
        String TAG = Hed77d8aa._se_v1("").intern();
        if (Log.isLoggable(TAG, 3)) {
            String tString = this.toString();
            String exString = exception.toString();
            String logMessage = new StringBuilder(Hed77d8aa._se_v1("").intern()).append(tString).append(Hed77d8aa._se_v1("").intern()).append(exString).toString();
            Log.d(TAG, logMessage);
        }
        this.completion.setException(exception);
    }

    public final void completeWithResult(Bundle response) {
        String TAG = Hed77d8aa._se_v1("").intern();
        if (Log.isLoggable(TAG, 3)) {
            String tString = this.toString();
            String responseString = String.valueOf(response);
            String logMessage = new StringBuilder(Hed77d8aa._se_v1("").intern()).append(tString).append(Hed77d8aa._se_v1("").intern()).append(responseString).toString();
            Log.d(TAG, logMessage);
        }
        this.completion.setResult(response);
    }

    @Override
    public final String toString() {
        // Combines the action, the message id and the fire-and-forget flag; send and both
        // completion methods use it in debug logs.
        return new StringBuilder(Hed77d8aa._se_v1("").intern()).append(this.action).append(Hed77d8aa._se_v1("").intern()).append(this.messageId).append(Hed77d8aa._se_v1("").intern()).append(this.isFireAndForget()).append(Hed77d8aa._se_v1("").intern()).toString();
    }
}
