/*
 * Routes reply intents arriving on a looper back to the MessageSender that asked for them. Each
 * message must carry an Intent, whose extras are read through CloudMessageClassLoader so that a
 * parcelled connection or Messenger can be stored on the client before anything else. Only intents
 * with one expected action go further. The request id then comes from a regex match on one of two
 * extras or from a delimited string in a third extra. Each path ends in client.completeRequest
 * with the intent's extras, or in a log line and a silent return.
 */
package app.messaging;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.util.Log;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.cloudmessaging.zzd;

import java.util.Objects;
import java.util.regex.Matcher;

public final class MessageHandler extends com.google.android.gms.internal.mlkit_common.a_2 {
    public final MessageSender client;

    public MessageHandler(MessageSender client, Looper looper) {
        super(looper);
        this.client = client;
        Looper.getMainLooper();
    }

    @Override
    public final void handleMessage(Message message) {
        MessageSender client = this.client;
        // A null message or a non-Intent payload is logged and dropped, so every cast of
        // message.obj below is safe to make.
        if (message == null || !(message.obj instanceof Intent)) {
            Log.w(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
            return;
        }
        Intent intent = (Intent) message.obj;
        // The class loader must be set before the first extra is read, because that read unparcels
        // the whole bundle and needs to resolve the zzd class.
        intent.setExtrasClassLoader(new CloudMessageClassLoader());
        if (intent.hasExtra(Hed77d8aa._se_v1("").intern())) {
            Parcelable parcelableExtra = intent.getParcelableExtra(Hed77d8aa._se_v1("").intern());
            if (parcelableExtra instanceof zzd) {
                client.connection = (zzd) parcelableExtra;
            }
            // Only one of the two assignments can happen for a given extra; the other client field
            // keeps its earlier value.
            if (parcelableExtra instanceof Messenger) {
                client.remoteMessenger = (Messenger) parcelableExtra;
            }
        }
        Intent receivedIntent = (Intent) message.obj;
        String actionType = receivedIntent.getAction();
        // Intents with any other action, null included, are ignored, and a debug line is written
        // only when that logging level is enabled.
        if (!Objects.equals(actionType, Hed77d8aa._se_v1("").intern())) {
            if (Log.isLoggable(Hed77d8aa._se_v1("").intern(), 3)) {
                String prefix = Hed77d8aa._se_v1("").intern();
                String actionText = String.valueOf(actionType);
                Log.d(Hed77d8aa._se_v1("").intern(), prefix.concat(actionText));
                return;
            }
            return;
        }
        // The second extra is a fallback that is read only when the first is absent; a non-null
        // value from either one goes to the regex path below.
        String referenceKey = receivedIntent.getStringExtra(Hed77d8aa._se_v1("").intern());
        if (referenceKey == null) {
            referenceKey = receivedIntent.getStringExtra(Hed77d8aa._se_v1("").intern());
        }
        // Without either extra, the third extra is required, and its absence ends handling with a
        // warning that includes the full extras bundle.
        if (referenceKey == null) {
            String messagePrefix2 = receivedIntent.getStringExtra(Hed77d8aa._se_v1("").intern());
            if (messagePrefix2 == null) {
                String extras = String.valueOf(receivedIntent.getExtras());
                String wow = Hed77d8aa._se_v1("").intern();
                Log.w(Hed77d8aa._se_v1("").intern(), wow.concat(extras));
                return;
            }
            if (Log.isLoggable(Hed77d8aa._se_v1("").intern(), 3)) {
                String sync = Hed77d8aa._se_v1("").intern();
                String intern = sync.concat(messagePrefix2);
                Log.d(Hed77d8aa._se_v1("").intern(), intern);
            }
            if (messagePrefix2.startsWith(Hed77d8aa._se_v1("").intern())) {
                String[] split = messagePrefix2.split(Hed77d8aa._se_v1("").intern());
                // At least four fields are needed, because split[2] and split[3] are read below.
                // For example, a value that splits into 3 parts is logged and dropped, while one
                // with 4 parts and the expected split[1] is passed on.
                if (split.length <= 3 || !Objects.equals(split[1], Hed77d8aa._se_v1("").intern())) {
                    String warnPrefix = Hed77d8aa._se_v1("").intern();
                    String warnMessage = warnPrefix.concat(messagePrefix2);
                    Log.w(Hed77d8aa._se_v1("").intern(), warnMessage);
                    return;
                } else {
                    String responseId = split[2];
                    String responseData = split[3];
                    // Removes only the single leading character from the data field before it is
                    // stored in the extras.
                    if (responseData.startsWith(Hed77d8aa._se_v1("").intern())) {
                        responseData = responseData.substring(1);
                    }
                    // putExtra returns the same intent, so getExtras here already contains the
                    // trimmed data under the fixed key.
                    client.completeRequest(responseId, receivedIntent.putExtra(Hed77d8aa._se_v1("").intern(), responseData).getExtras());
                    return;
                }
            }
            // No request id: deliver the reply to every pending request.
            synchronized (client.pendingRequests) {
                // Walking from the highest index down keeps the indices still to be visited valid
                // if completeRequest removes the entry it completes, and the lock keeps other
                // threads from changing the map during the walk.
                for (int i = client.pendingRequests.size - 1; i >= 0; i--) {
                    client.completeRequest((String) client.pendingRequests.keyAt(i), ((Intent) message.obj).getExtras());
                }
            }
            return;
        }
        // The pattern must match the entire key; group 1 is the request id and group 2 the value
        // stored in the reply bundle.
        Matcher matcher = MessageSender.pattern.matcher(referenceKey);
        if (matcher.matches()) {
            String requestId = matcher.group(1);
            String value = matcher.group(2);
            // A match whose id group captured nothing completes no request.
            if (requestId != null) {
                Bundle replyExtras = ((Intent) message.obj).getExtras();
                replyExtras.putString(Hed77d8aa._se_v1("").intern(), value);
                client.completeRequest(requestId, replyExtras);
                return;
            }
            return;
        } else if (Log.isLoggable(Hed77d8aa._se_v1("").intern(), 3)) {
            String debugPrefix = Hed77d8aa._se_v1("").intern();
            String debugMessage = debugPrefix.concat(referenceKey);
            Log.d(Hed77d8aa._se_v1("").intern(), debugMessage);
            return;
        } else {
            return;
        }
    }
}
