package app.availability;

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
import app.connection.Preconditions;
import app.tasks2.TaskImpl;

import com.google.android.gms.common.ErrorDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceAvailabilityResolutionTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void declareVersion() {
        Bundle metaData = new Bundle();
        metaData.putInt("", AvailabilityBase.clientVersion);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        Preconditions.initialized = false;
    }

    @Test
    public void makeAvailableTaskWaitsForResolution() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaskImpl task = ServiceAvailability.instance.getConnectionTask(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(task.isComplete());
        LifecycleCallbackFragment host = (LifecycleCallbackFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(host.getCallbackOrNull("", ResolutionFragment.class) instanceof ResolutionFragment);
        assertSame(task, ServiceAvailability.instance.getConnectionTask(activity));
    }
}
