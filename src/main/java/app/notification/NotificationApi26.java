/*
 * Static helpers that apply Notification.Builder and RemoteInput.Builder settings added in API
 * level 26, so callers must only reach them on API 26 or later. Each one makes a single platform
 * call.
 */
package app.notification;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.Context;

public final class NotificationApi26 {
    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static void applyGroupFlags(Notification.Builder builder) {
        // Sets the badge icon type to none; it does not touch group flags.
        builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static void applyChannelId(Notification.Builder builder) {
        // Clears the settings text by passing null; the channel id comes only from createBuilder.
        builder.setSettingsText(null);
    }

    public static void applyShortcut(Notification.Builder builder, String shortcutId) {
        builder.setShortcutId(shortcutId);
    }

    public static void applyTimeout(Notification.Builder builder, long timeoutAfter) {
        builder.setTimeoutAfter(timeoutAfter);
    }

    public static void applyImportance(Notification.Builder builder, int groupAlertBehavior) {
        // Passes the value on as the group alert behaviour.
        builder.setGroupAlertBehavior(groupAlertBehavior);
    }

    public static void applyBubble(Notification.Builder builder, boolean colorized) {
        // Sets whether the notification is colorized; it does not touch bubbles.
        builder.setColorized(colorized);
    }

    public static void addSemantic(RemoteInput.Builder builder, String mimeType) {
        // Allows replies of this MIME data type on the remote input.
        builder.setAllowDataType(mimeType, true);
    }
}
