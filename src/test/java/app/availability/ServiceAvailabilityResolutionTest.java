/*
 * Drives ServiceAvailability.getConnectionTask from a FragmentActivity and follows the task
 * through the dialogs it shows. setUp writes the expected client version into the metadata and
 * resets Preconditions, and each test toggles the watch feature. makeAvailable runs the main
 * looper so that posted checks and dialogs happen before any assertion. The cases are an immediate
 * failure, an install prompt that fails the task with 13 when cancelled, and an update in progress
 * that waits for a package broadcast before checking again.
 */
package app.availability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.connection.ErrorMessages;
import app.connection.Preconditions;
import app.tasks2.TaskImpl;
import app.wear.WearDetector;

import com.google.android.gms.base.R;
import com.google.android.gms.common.api.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ServiceAvailabilityResolutionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Created fresh for each test; the connection task and its dialogs attach to it.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        Bundle metaData = new Bundle();
        metaData.putInt("", AvailabilityBase.clientVersion);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        Preconditions.initialized = false;
        // setup() takes the activity through create, start and resume so that fragments and
        // dialogs can be added to it.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    // The device kind is cached in statics: leave it unset for the next test.
    @After
    public void forgetDevice() {
        WearDetector.wearable = null;
        WearDetector.wearCached = null;
    }

    private void setWatch(boolean watch) {
        shadowOf(context.getPackageManager()).setSystemFeature("", watch);
        forgetDevice();
    }

    /**
     * Returns the requested task as is. Idling the main looper afterwards runs whatever the call
     * posted, such as showing a dialog or completing the task.
     */
    private TaskImpl makeAvailable() {
        TaskImpl task = ServiceAvailability.instance.getConnectionTask(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    @Test
    public void phoneWithoutPlayStoreFailsTheTask() {
        setWatch(false);
        TaskImpl task = makeAvailable();
        // The failure surfaces as an ApiException whose status code is the check's result.
        assertEquals(9, ((ApiException) task.getException()).getStatusCode());
        // A completed task is not kept, so asking again starts a new one.
        assertNotSame(task, makeAvailable());
    }

    @Test
    public void missingServicesAskToInstallUntilCancelled() {
        setWatch(true);
        TaskImpl task = makeAvailable();
        assertFalse(task.isComplete());
        // While a task is pending, a second request returns that same task rather than starting
        // another resolution.
        assertSame(task, makeAvailable());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.common_google_play_services_install_button), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Cancelling the dialog and then idling fails the task with status 13.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, ((ApiException) task.getException()).getStatusCode());
    }

    @Test
    public void updatingWaitsForThePackageThenRechecks() throws Exception {
        setWatch(true);
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName("");
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        int session = installer.createSession(params);
        TaskImpl task = makeAvailable();
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        // The progress dialog shows the message ErrorMessages gives for code 18.
        assertEquals(ErrorMessages.getErrorMessage(activity, 18), shadowOf(progress).getMessage().toString());
        assertFalse(task.isComplete());
        // The install ends without the package: its package broadcast (names as the served receiver reads them) makes it check again.
        installer.abandonSession(session);
        context.sendBroadcast(new Intent("", Uri.fromParts("", "com.google.android.gms", null)));
        shadowOf(Looper.getMainLooper()).idle();
        // The broadcast dismisses the progress dialog. The new check, with no session left open,
        // shows the message for code 1, and the task stays pending.
        assertFalse(progress.isShowing());
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ErrorMessages.getErrorMessage(activity, 1), shadowOf(install).getMessage().toString());
        assertFalse(task.isComplete());
    }
}
