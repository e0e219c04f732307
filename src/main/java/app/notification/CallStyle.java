/*
 * Builds the parts of a call notification on top of NotificationParams: the answer, decline and
 * hang-up intents, a video flag and optional button colours. The constructor links params and
 * style both ways, and createAction turns an icon, a string resource and a colour into a priority
 * action.
 */
package app.notification;

import android.app.PendingIntent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;

public final class CallStyle extends Style {
    public final PendingIntent answerIntent;
    public final PendingIntent declineIntent;
    public final PendingIntent hangUpIntent;
    public final boolean isVideo;
    public Integer answerButtonColor;
    public Integer declineButtonColor;

    public CallStyle(NotificationParams params, PendingIntent answerIntent, PendingIntent declineIntent, PendingIntent hangUpIntent, boolean isVideo) {
        this.params = params;
        this.answerIntent = answerIntent;
        this.declineIntent = declineIntent;
        this.hangUpIntent = hangUpIntent;
        this.isVideo = isVideo;
        // Registers this style on the params, so params.style points back at the object that holds
        // params.
        params.style = this;
    }

    // An action whose title takes the given colour, or the default colour resource.
    public NotificationAction createAction(int icon, int title, Integer color, int defaultColor, PendingIntent intent) {
        // A caller's colour wins; a null colour falls back to the colour resource, resolved for
        // the params' context.
        int colorInt = color != null ? color : ContextCompat.getColor(params.context, defaultColor);
        SpannableStringBuilder text = new SpannableStringBuilder(params.context.getResources().getString(title));
        // The span covers the whole title, from 0 to its length, so every character takes the
        // colour.
        text.setSpan(new ForegroundColorSpan(colorInt), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The action gets no extras and no remote inputs; generated replies and showsUserInterface
        // are on, and contextual is off.
        NotificationAction action = new NotificationAction(IconCompat.createWithResource(params.context, icon), text, intent, null, null, true, true, false);
        // Writes into the Bundle the constructor made for the null extras.
        action.extras.putBoolean("key_action_priority", true);
        return action;
    }
}
