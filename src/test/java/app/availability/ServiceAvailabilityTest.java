/*
 * Tests the error-dialog and notification paths of ServiceAvailability, plus one
 * LifecycleCallbackFragment rule, using plain and fragment activities under Robolectric. Before
 * each test the expected client version is written into the metadata and Preconditions is reset,
 * so the manifest check passes. The dialog tests check that each status code gets its
 * ErrorMessages text and a positive button whose click launches the intent createIntent builds.
 * The notification tests check what postNotification schedules or posts.
 */
package app.availability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import api.manager.LifecycleCallbackFragment;
import api.manager.ResolutionFragment;
import app.connection.ErrorMessages;
import app.connection.Preconditions;
import app.tasks2.TaskImpl;

import com.google.android.gms.base.R;
import com.google.android.gms.common.ErrorDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ServiceAvailabilityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void declareVersion() {
        Bundle metaData = new Bundle();
        metaData.putInt("", AvailabilityBase.clientVersion);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        Preconditions.initialized = false;
    }

    @Test
    public void errorDialogShownInPlatformFragment() {
        // A platform Activity rather than a FragmentActivity, so the dialog has to go through the
        // platform fragment manager.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Code 0 needs no dialog, so none is built.
        assertNull(ServiceAvailability.buildErrorDialog(activity, 0, null, null));
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("m").create();
        ServiceAvailability.showDialog(activity, dialog, "tag", null);
        // Fragment transactions are committed asynchronously; executing them first lets
        // findFragmentByTag see the fragment.
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(activity.getFragmentManager().findFragmentByTag("tag") instanceof ErrorDialogFragment);
    }

    @Test
    public void errorDialogOffersTheFixForEachCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each pair is a status code and the string resource expected on its positive button; code
        // 9 gets only the platform OK.
        int[][] codes = {{1, R.string.common_google_play_services_install_button}, {2, R.string.common_google_play_services_update_button},
            {3, R.string.common_google_play_services_enable_button}, {9, android.R.string.ok}};
        for (int[] c : codes) {
            // Passes request code 5 and no cancel listener; true means a dialog was shown for this
            // code.
            assertTrue(ServiceAvailability.instance.showErrorDialogIfNeeded(activity, c[0], 5, null));
            activity.getFragmentManager().executePendingTransactions();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(ErrorMessages.getErrorMessage(activity, c[0]), shadowOf(dialog).getMessage().toString());
            assertEquals(activity.getString(c[1]), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            // Clicking the positive button dismisses the dialog. For codes that have a fix, it
            // also starts an activity for result.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            // Missing and too old lead to the store, disabled to the app's settings; invalid has no fix.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            Intent expected = ServiceAvailability.instance.createIntent(c[0], activity, "");
            // When createIntent returns null no activity may be started, so both sides compare as
            // null.
            assertEquals(expected == null ? null : expected.getData(), started == null ? null : started.intent.getData());
        }
    }

    @Test
    public void lifecycleFragmentCountsAsStartedWhileResumed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LifecycleCallbackFragment fragment = new LifecycleCallbackFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "lifecycle").commitNow();
        // commitNow attaches the fragment synchronously and it is already resumed, and isStarted
        // must still answer true in that state.
        assertTrue(fragment.isResumed());
        assertTrue(fragment.isStarted());
    }

    @Test
    public void updatingRechecksLaterWithoutNotification() {
        long now = android.os.SystemClock.uptimeMillis();
        ServiceAvailability.instance.postNotification(context, 18, null);
        ServiceAvailability.instance.postNotification(context, 6, null);
        // After both calls, the main looper's earliest task lies at least 120000 ms (two minutes)
        // after the recorded time, so the recheck is deferred.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() >= now + 120000L);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Neither code 18 nor code 6 posts a notification.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void notificationNeedsTheHiddenServiceName() {
        // The notification service is looked up under a hidden name, which is "" here.
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // Code 1 with a pending intent reaches the notification path, which fails here with a
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> ServiceAvailability.instance.postNotification(context, 1, intent));
    }
}
