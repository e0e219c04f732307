/*
 * Turns a service-availability error code into user-facing recovery UI: an alert dialog, a
 * notification, or a Task that completes once the error is resolved. buildErrorDialog makes the
 * dialog and showDialog hosts it in a support fragment when the activity allows it, or in a
 * platform fragment otherwise. showErrorDialogIfNeeded and showErrorDialogFragment chain those two
 * steps, differing only in the click listener that launches the recovery intent. getConnectionTask
 * attaches a headless lifecycle fragment to the activity and parks a ResolutionFragment callback
 * on it to produce the Task. postNotification builds a phone or wearable notification on a shared
 * channel.
 */
package app.availability;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.base.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.ErrorDialogFragment;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.internal.mlkit_vision_common.f0_2;

import app.text.BlobSizeFormatter;
import app.wear.WearDetector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import app.tasks2.TaskCompletionSource;
import app.tasks2.TaskImpl;

import api.manager.LifecycleHost;
import api.manager.LifecycleCallbackFragment;
import api.manager.ResolutionFragment;

import app.connection.ActivityResultClickListener;
import app.connection.ActivityStartClickListener;
import app.connection.DialogClickListener;
import app.connection.ErrorMessages;
import app.connection.Preconditions;

import unnamed.Helpers;

public final class ServiceAvailability extends AvailabilityBase {
    /**
     * Used only as the monitor of an empty synchronized block in postNotification.
     */
    public static final Object lock = new Object();
    /**
     * Shared singleton; the instance methods hold no per-object state of their own.
     */
    public static final ServiceAvailability instance = new ServiceAvailability();
    public static final int clientVersion;

    static {
        // Copied from the base class once, when the class is initialised, and passed as the
        // minimum version in the availability check in getConnectionTask.
        clientVersion = AvailabilityBase.clientVersion;
    }

    /**
     * Returns null for code 0, meaning nothing to resolve, and callers treat null as no dialog
     * needed. Codes 1, 2 and 3 get install, update and enable button labels, and every other code
     * gets the platform OK label. The positive button runs the supplied click listener.
     */
    public static AlertDialog buildErrorDialog(Activity activity, int errorCode, DialogClickListener dialogClickListenerViaLibraryIntent, DialogInterface.OnCancelListener onCancelListener) {
        if (errorCode == 0) {
            return null;
        }

        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, typedValue, true);
        String resourceEntryName = activity.getResources().getResourceEntryName(typedValue.resourceId);

        AlertDialog.Builder builderOld = null;

        // An explicit theme is requested only when the activity's resolved alertDialogTheme
        // attribute has this entry name. Otherwise the builder uses the activity's own default
        // dialog theme.
        if (Hed77d8aa._se_v1("").intern().equals(resourceEntryName)) {
            builderOld = new AlertDialog.Builder(activity, 5);
        }

        AlertDialog.Builder builderOriginal;

        if (builderOld != null) {
            builderOriginal = builderOld;
        } else {
            builderOriginal = new AlertDialog.Builder(activity);
        }

        builderOriginal.setMessage(ErrorMessages.getErrorMessage(activity, errorCode));

        if (onCancelListener != null) {
            builderOriginal.setOnCancelListener(onCancelListener);
        }

        Resources resources = activity.getResources();

        String buttonText;

        switch (errorCode) {
            case 1:
                buttonText = resources.getString(R.string.common_google_play_services_install_button);
                break;
            case 2:
                buttonText = resources.getString(R.string.common_google_play_services_update_button);
                break;
            case 3:
                buttonText = resources.getString(R.string.common_google_play_services_enable_button);
                break;
            default:
                buttonText = resources.getString(android.R.string.ok);
                break;
        }

        if (buttonText != null) {
            builderOriginal.setPositiveButton(buttonText, dialogClickListenerViaLibraryIntent);
        }

        String title = ErrorMessages.getErrorTitle(activity, errorCode);

        if (title != null) {
            builderOriginal.setTitle(title);
        }

        String errorMessageIntStr = Helpers.formatInt(errorCode, Hed77d8aa._se_v1("").intern());
        // The exception is never thrown; it only attaches a stack trace to the warning log,
        // showing which caller raised the dialog.
        IllegalArgumentException e = new IllegalArgumentException();
        Log.w(Hed77d8aa._se_v1("").intern(), errorMessageIntStr, e);
        return builderOriginal.create();
    }

    /**
     * Both branches reject a null dialog through the same precondition message before showing it
     * under the given tag.
     */
    public static void showDialog(Activity activity, AlertDialog alertDialog, String tag, DialogInterface.OnCancelListener onCancelListener) {
        String str = Hed77d8aa._se_v1("").intern();
        boolean isFragmentActivity;
        // FragmentActivity may be missing at runtime; fall back to the platform fragments then.
        try {
            isFragmentActivity = activity instanceof FragmentActivity;
        } catch (NoClassDefFoundError e) {
            isFragmentActivity = false;
        }

        if (isFragmentActivity) {
            androidx.fragment.app.FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
            Preconditions.checkNotNullWithMessage(alertDialog, str);
            // Any cancel or dismiss listeners already set on the dialog are cleared because the
            // fragment now owns its lifecycle. Cancellation is routed through the fragment's
            // cancelListener, which is set only when one is supplied.
            alertDialog.setOnCancelListener(null);
            alertDialog.setOnDismissListener(null);
            alertDialogFragment.dialog = alertDialog;

            if (onCancelListener != null) {
                alertDialogFragment.cancelListener = onCancelListener;
            }

            alertDialogFragment.show(supportFragmentManager, tag);
            return;
        }

        FragmentManager fragmentManager = activity.getFragmentManager();
        Preconditions.checkNotNullWithMessage(alertDialog, str);
        // The platform ErrorDialogFragment receives the cancel listener directly, so no null check
        // is needed on this path.
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(alertDialog, onCancelListener);

        errorDialogFragment.show(fragmentManager, tag);
    }

    /**
     * Must be called on the main thread, otherwise it throws IllegalStateException. When the
     * availability check returns 0, the Task comes back already completed with a null result.
     * Otherwise the Task completes through the ResolutionFragment, which is fed the failing
     * ConnectionResult.
     */
    public final TaskImpl getConnectionTask(Activity activity) {
        LifecycleFragment obj;

        if (Looper.getMainLooper() == Looper.myLooper()) {
            int errorCode = super.isGooglePlayServicesAvailable(activity, clientVersion);
            if (errorCode == 0) {
                return f0_2.forResult(null);
            }
            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                String str = Hed77d8aa._se_v1("").intern();
                // Per-activity cache of the headless fragment, held weakly so that a destroyed
                // activity or fragment is not kept alive. A cleared reference falls through to the
                // tag lookup below.
                WeakHashMap weakHashMap = LifecycleCallbackFragment.fragments;
                WeakReference weakReference = (WeakReference) weakHashMap.get(fragmentActivity);
                if (weakReference == null || (obj = (LifecycleCallbackFragment) weakReference.get()) == null) {
                    LifecycleCallbackFragment orientationListener;
                    try {
                        orientationListener = (LifecycleCallbackFragment) fragmentActivity.getSupportFragmentManager().findFragmentByTag(str);
                        obj = orientationListener;
                    } catch (ClassCastException e) {
                        throw new IllegalStateException(Hed77d8aa._se_v1("").intern(), e);
                    }
                    // A fragment that is being removed is not reused. A fresh one is added with
                    // commitAllowingStateLoss, so this also works after the activity has saved its
                    // state.
                    if (obj == null || orientationListener.isRemoving()) {
                        orientationListener = new LifecycleCallbackFragment();
                        obj = orientationListener;
                        fragmentActivity.getSupportFragmentManager().beginTransaction().add(orientationListener, str).commitAllowingStateLoss();
                    }
                    weakHashMap.put(fragmentActivity, new WeakReference(obj));
                }
            } else {
                // Non-support activities get their lifecycle fragment from the library's own
                // lookup instead of the weak cache.
                obj = LifecycleCallback.getFragment(activity);
            }

            Class<ResolutionFragment> resolutionFragmentCallback = ResolutionFragment.class;
            String resolutionFragmentTag = Hed77d8aa._se_v1("").intern();
            LifecycleFragment fragment = obj;
            ResolutionFragment resolutionFragmentCallbackan = fragment.getCallbackOrNull(resolutionFragmentTag, resolutionFragmentCallback);
            if (resolutionFragmentCallbackan != null) {
                // A pending completer is kept, so repeated calls before resolution all return the
                // same Task. A finished completer is replaced, so a later call never receives a
                // Task that has already completed.
                if (resolutionFragmentCallbackan.completer.task.isComplete()) {
                    resolutionFragmentCallbackan.completer = new TaskCompletionSource();
                }
            } else {
                resolutionFragmentCallbackan = new ResolutionFragment(fragment);
                resolutionFragmentCallbackan.completer = new TaskCompletionSource();
                fragment.addCallback(resolutionFragmentTag, resolutionFragmentCallbackan);
            }

            // Hands the error code to the callback, which drives the resolution and later
            // completes completer.task.
            resolutionFragmentCallbackan.postResult(new ConnectionResult(errorCode, null), 0);
            return resolutionFragmentCallbackan.completer.task;
        }

        throw new IllegalStateException(Hed77d8aa._se_v1("").intern());
    }

    /**
     * googleApiActivity doubles as the cancel listener. Returns false only when buildErrorDialog
     * returns null, that is for code 0, and true once the dialog has been handed to a fragment.
     */
    public final boolean showErrorDialogIfNeeded(Activity activity, int errorCode, int requestCode, GoogleApiActivity googleApiActivity) {
        Intent intent = super.createIntent(errorCode, activity, Hed77d8aa._se_v1("").intern());
        AlertDialog alertDialog = buildErrorDialog(activity, errorCode, new ActivityStartClickListener(intent, activity, requestCode), googleApiActivity);

        if (alertDialog == null) {
            return false;
        }

        showDialog(activity, alertDialog, Hed77d8aa._se_v1("").intern(), googleApiActivity);
        return true;
    }

    /**
     * Code 18 posts nothing now and schedules a ResolutionHandler message 120000 ms (two minutes)
     * later. A null PendingIntent also posts nothing, with an extra warning logged only for code
     * 6. Otherwise it builds and posts a notification that opens the PendingIntent.
     */
    public final void postNotification(Context context, int playServicesErrorStatusCode, PendingIntent resolutionPendingIntent) {
        String str2 = BlobSizeFormatter.format(playServicesErrorStatusCode, Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
        Log.w(Hed77d8aa._se_v1("").intern(), str2, illegalArgumentException);
        if (playServicesErrorStatusCode == 18) {
            new ResolutionHandler(this, context).sendEmptyMessageDelayed(1, 120000L);
            return;
        }

        if (resolutionPendingIntent == null) {
            if (playServicesErrorStatusCode == 6) {
                Log.w(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
                return;
            }
            return;
        }

        String notificationTitle;
        if (playServicesErrorStatusCode == 6) {
            String logInternStr2 = Hed77d8aa._se_v1("").intern();
            notificationTitle = ErrorMessages.loadResourceString(context, logInternStr2);
        } else {
            notificationTitle = ErrorMessages.getErrorTitle(context, playServicesErrorStatusCode);
        }

        // Falls back to the ticker string when no title is found for the code, so the notification
        // always has a title.
        if (notificationTitle == null) {
            notificationTitle = context.getResources().getString(R.string.common_google_play_services_notification_ticker);
        }

        String notificationContent;
        // Codes 6 and 19 get a message formatted with the app's name instead of the per-code error
        // message.
        if (playServicesErrorStatusCode != 6 && playServicesErrorStatusCode != 19) {
            notificationContent = ErrorMessages.getErrorMessage(context, playServicesErrorStatusCode);
        } else {
            String appName = ErrorMessages.getAppName(context);
            notificationContent = ErrorMessages.formatMessage(context, Hed77d8aa._se_v1("").intern(), appName);
        }

        Resources resources = context.getResources();
        Object systemServiceString = context.getSystemService(Hed77d8aa._se_v1("").intern());
        Preconditions.checkNotNull(systemServiceString);

        NotificationManager notificationManager = (NotificationManager) systemServiceString;
        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(context, (String) null);

        notificationCompatBuilder.setShowWhen(true);
        notificationCompatBuilder.setAutoCancel(true);
        notificationCompatBuilder.setContentTitle(notificationTitle);
        notificationCompatBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(notificationContent));

        // Wearables use the app icon at maximum priority and prefer an open-on-phone action when
        // that is possible. Phones get the warning icon, a ticker, a timestamp and plain content
        // text. In both cases the PendingIntent is the target.
        if (WearDetector.isWearable(context)) {
            int icon = context.getApplicationInfo().icon;
            notificationCompatBuilder.setSmallIcon(icon);
            notificationCompatBuilder.setPriority(2);
            if (WearDetector.canOpenOnPhone(context)) {
                int commonFullOpenOnPhoneIcon = R.drawable.common_full_open_on_phone;
                String openOnPhoneString = resources.getString(R.string.common_open_on_phone);
                notificationCompatBuilder.addAction(new NotificationCompat.Action(commonFullOpenOnPhoneIcon, openOnPhoneString, resolutionPendingIntent));
            } else {
                notificationCompatBuilder.setContentIntent(resolutionPendingIntent);
            }
        } else {
            notificationCompatBuilder.setSmallIcon(android.R.drawable.stat_sys_warning);
            String notificationTickerString = resources.getString(R.string.common_google_play_services_notification_ticker);
            notificationCompatBuilder.setTicker(notificationTickerString);
            notificationCompatBuilder.setWhen(System.currentTimeMillis());
            notificationCompatBuilder.setContentIntent(resolutionPendingIntent);
            notificationCompatBuilder.setContentText(notificationContent);
        }

        if (WearDetector.isAtLeastApiLevel()) {
            Preconditions.checkState(WearDetector.isAtLeastApiLevel());
            synchronized (lock) {
            }
            String channelId;
            channelId = Hed77d8aa._se_v1("").intern();
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            String resourceChannelName = context.getResources().getString(R.string.common_google_play_services_notification_channel_name);
            // The channel is created on first use. If it already exists with a different name, for
            // example after a locale change, it is re-registered under the current resource name.
            if (notificationChannel == null) {
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, resourceChannelName, NotificationManager.IMPORTANCE_HIGH));
            } else if (!resourceChannelName.contentEquals(notificationChannel.getName())) {
                notificationChannel.setName(resourceChannelName);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationCompatBuilder.setChannelId(channelId);
        }

        Notification notification = notificationCompatBuilder.build();
        int notificationId;
        // Codes 1, 2 and 3 share one notification id and all other codes share another. A new
        // notification in the same group replaces the previous one instead of stacking.
        if (playServicesErrorStatusCode == 1 || playServicesErrorStatusCode == 2 || playServicesErrorStatusCode == 3) {
            PendingInstallCheck.alreadyReported.set(false);
            notificationId = 10436;
        } else {
            notificationId = 39789;
        }

        notificationManager.notify(notificationId, notification);
    }

    /**
     * Like showErrorDialogIfNeeded, but the button's listener is bound to a LifecycleHost, so the
     * recovery activity's result is delivered to that host. Nothing is shown for code 0.
     */
    public final void showErrorDialogFragment(Activity activity, LifecycleHost lifecycleToListenOnCancel, int errorCode, DialogInterface.OnCancelListener onCancelListener) {
        Intent intent = super.createIntent(errorCode, activity, Hed77d8aa._se_v1("").intern());
        AlertDialog alertDialog = buildErrorDialog(activity, errorCode, new ActivityResultClickListener(intent, lifecycleToListenOnCancel), onCancelListener);

        if (alertDialog == null) {
            return;
        }
        showDialog(activity, alertDialog, Hed77d8aa._se_v1("").intern(), onCancelListener);
    }
}
