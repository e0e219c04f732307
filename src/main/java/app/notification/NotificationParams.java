/*
 * Mutable settings for one notification: texts, intents, icon, progress, grouping, colour,
 * timeout, actions, messages and people, plus the Notification object they fill in. Only the
 * context, channel id, Notification and the three action and message lists are final; every other
 * field is set directly by callers.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.LocusId;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

// The settings a notification is built from.
public final class NotificationParams {
    public final Context context;
    public final String channelId;
    /**
     * One Notification object is made per params; the constructor fills in its when and
     * audioStreamType.
     */
    public final Notification notification = new Notification();
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public final ArrayList<NotificationAction> invisibleActions = new ArrayList<>();
    public final ArrayList<NotificationMessage> messages = new ArrayList<>();
    /**
     * Unlike the other lists, people is not final and may be replaced.
     */
    public ArrayList<String> people = new ArrayList<>();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence subText;
    public PendingIntent contentIntent;
    public PendingIntent fullScreenIntent;
    public IconCompat largeIcon;
    public int number;
    public int progressMax;
    public int progress;
    public boolean progressIndeterminate;
    public boolean usesChronometer;
    public int priority;
    public Style style;
    public Bundle extras;
    /**
     * Defaults to true; the other booleans start false and the ints start at 0.
     */
    public boolean showWhen = true;
    public boolean localOnly;
    public String groupKey;
    public boolean groupSummary;
    public int groupAlertBehavior;
    public String category;
    public int color;
    public int visibility;
    public String shortcutId;
    public long timeoutAfter;
    public boolean colorizedSet;
    public boolean colorized;
    public LocusId locusId;
    public boolean silent;

    public NotificationParams(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // Sets the timestamp to construction time in epoch milliseconds, so a params built and
        // posted later keeps the older time.
        notification.when = System.currentTimeMillis();
        // -1 is Notification.STREAM_DEFAULT, the default stream for notifications.
        notification.audioStreamType = -1;
    }
}
