package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The compat builder filling a platform builder for a call-style notification: its texts and actions. */
@RunWith(RobolectricTestRunner.class)
public class CallNotificationTest {
    private Application app;
    private NotificationParams params;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        params = new NotificationParams(app, "calls");
        params.notification.icon = android.R.drawable.sym_call_incoming;
        params.contentTitle = "Alice";
        params.contentText = "Incoming call";
        params.messages.add(new NotificationMessage("Alice", "tel:123"));
    }

    private PendingIntent intent(String action) {
        return PendingIntent.getBroadcast(app, 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE);
    }

    private static int titleColor(Notification.Action action) {
        return ((Spanned) action.title).getSpans(0, action.title.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void aVideoCallShowsDeclineThenAnswerInTheirColours() {
        CallStyle style = new CallStyle(params, intent("answer"), intent("decline"), null, true);
        style.answerButtonColor = Color.GREEN;
        style.declineButtonColor = Color.RED;
        Notification notification = ((Notification.Builder) new NotificationBuilder(params).builder).build();
        assertEquals("Alice", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Incoming call", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(2, notification.actions.length);
        assertSame(style.declineIntent, notification.actions[0].actionIntent);
        assertSame(style.answerIntent, notification.actions[1].actionIntent);
        assertEquals(Color.RED, titleColor(notification.actions[0]));
        assertEquals(Color.GREEN, titleColor(notification.actions[1]));
        assertEquals(app.getString(androidx.core.R.string.call_notification_answer_video_action),
                notification.actions[1].title.toString());
        assertEquals(1, notification.extras.getParcelableArrayList(Notification.EXTRA_PEOPLE_LIST, android.app.Person.class).size());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("calls", "Calls", NotificationManager.IMPORTANCE_HIGH));
        manager.notify(7, notification);
        Notification shown = shadowOf(manager).getNotification(7);
        assertEquals(2, shown.actions.length);
        assertEquals("calls", shown.getChannelId());
    }

    @Test
    public void belowApi31TheAnswerActionStillFollowsDecline() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            new CallStyle(params, intent("answer"), intent("decline"), null, false);
            Notification notification = ((Notification.Builder) new NotificationBuilder(params).builder).build();
            assertEquals(2, notification.actions.length);
            assertEquals(app.getString(androidx.core.R.string.call_notification_answer_action),
                    notification.actions[1].title.toString());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void anOngoingCallWithoutAnswerOrDeclineIntentOnlyHangsUp() {
        CallStyle style = new CallStyle(params, null, null, intent("hangup"), false);
        style.declineButtonColor = Color.RED;
        Notification notification = ((Notification.Builder) new NotificationBuilder(params).builder).build();
        assertEquals(1, notification.actions.length);
        assertSame(style.hangUpIntent, notification.actions[0].actionIntent);
        assertEquals(app.getString(androidx.core.R.string.call_notification_hang_up_action),
                notification.actions[0].title.toString());
    }
}
