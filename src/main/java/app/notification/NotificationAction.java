/*
 * Immutable description of one notification action: icon, title, intent, remote inputs and three
 * flags, with extras that always exist.
 */
package app.notification;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public final Bundle extras;
    public final IconCompat icon;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final RemoteInputData[] remoteInputs;
    public final boolean allowGeneratedReplies;
    public final boolean showsUserInterface;
    public final boolean contextual;

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras,
                              RemoteInputData[] remoteInputs, boolean allowGeneratedReplies,
                              boolean showsUserInterface, boolean contextual) {
        this.icon = icon;
        this.title = title;
        this.actionIntent = intent;
        // A null extras gets a fresh Bundle, so callers such as CallStyle.createAction can put
        // values straight in; remoteInputs, unlike extras, is kept as given and may be null.
        this.extras = extras != null ? extras : new Bundle();
        this.remoteInputs = remoteInputs;
        this.allowGeneratedReplies = allowGeneratedReplies;
        this.showsUserInterface = showsUserInterface;
        this.contextual = contextual;
    }

    public IconCompat getIcon() {
        return icon;
    }
}
