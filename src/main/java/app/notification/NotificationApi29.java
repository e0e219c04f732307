/*
 * Static helpers for Notification.Builder, RemoteInput.Builder and Action.Builder settings added
 * in API level 29, so callers must check the version first.
 */
package app.notification;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.LocusId;

public final class NotificationApi29 {
    public static void setLocusId(Notification.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void applyLocalOnlyFlags(Notification.Builder builder) {
        // Turns on system-generated contextual actions.
        builder.setAllowSystemGeneratedContextualActions(true);
    }

    public static void setAllowFreeForm(RemoteInput.Builder builder) {
        // The platform decides whether the user may edit a chosen reply before it is sent.
        builder.setEditChoicesBeforeSending(RemoteInput.EDIT_CHOICES_BEFORE_SENDING_AUTO);
    }

    public static void setSemanticAction(Notification.Action.Builder builder, boolean contextual) {
        builder.setContextual(contextual);
    }
}
