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

import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.FragmentActivity;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.base.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.ErrorDialogFragment;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.zzb;
import com.google.android.gms.internal.mlkit_vision_common.f0_2;

import app.notification.BigTextStyle;
import app.notification.NotificationAction;
import app.notification.NotificationCompatBuilder;

import formatting.BlobSizeFormatter;
import platform.WearDetector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import app.tasks2.TaskCompletionSource;
import app.tasks2.TaskImpl;

import api.manager.LifecycleHost;
import api.manager.OrientationListener;
import api.manager.ResolutionFragment;

import app.connection.ActivityResultClickListener;
import app.connection.ActivityStartClickListener;
import app.connection.DialogClickListener;
import app.connection.ErrorMessages;
import app.connection.Preconditions;

import unnamed.Helpers;

public final class ServiceAvailability extends AvailabilityBase {
    public static final Object lock = new Object();
    public static final ServiceAvailability instance = new ServiceAvailability();
    public static final int clientVersion;

    static {
        clientVersion = playServicesVersion;
    }

    public static AlertDialog buildErrorDialog(Activity activity, int errorCode, DialogClickListener dialogClickListenerViaLibraryIntent, DialogInterface.OnCancelListener onCancelListener) {
        if (errorCode == 0) {
            return null;
        }

        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, typedValue, true);
        String resourceEntryName = activity.getResources().getResourceEntryName(typedValue.resourceId);

        AlertDialog.Builder builderOld = null;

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
        IllegalArgumentException e = new IllegalArgumentException();
        Log.w(Hed77d8aa._se_v1("").intern(), errorMessageIntStr, e);
        return builderOriginal.create();
    }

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
            alertDialog.setOnCancelListener(null);
            alertDialog.setOnDismissListener(null);
            alertDialogFragment.dialog = alertDialog;

            if (onCancelListener != null) {
                alertDialogFragment.cancelListener = onCancelListener;
            }

            alertDialogFragment.dismissed = false;
            alertDialogFragment.showsDialog = true;
            supportFragmentManager.getClass();
            androidx.fragment.app.a_2 backStackRecord = new androidx.fragment.app.a_2(supportFragmentManager);
            backStackRecord.o = true;
            backStackRecord.f(0, alertDialogFragment, tag);
            backStackRecord.e(false, true);
            return;
        }

        FragmentManager fragmentManager = activity.getFragmentManager();
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        Preconditions.checkNotNullWithMessage(alertDialog, str);
        alertDialog.setOnCancelListener(null);
        alertDialog.setOnDismissListener(null);
        errorDialogFragment.a = alertDialog;

        if (onCancelListener != null) {
            errorDialogFragment.b = onCancelListener;
        }

        errorDialogFragment.show(fragmentManager, tag);
    }

    public final TaskImpl getConnectionTask(Activity activity) {
        LifecycleHost obj;

        if (Looper.getMainLooper() == Looper.myLooper()) {
            int errorCode = super.getErrorCode(activity, clientVersion);
            if (errorCode == 0) {
                return f0_2.e(null);
            }
            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                String str = Hed77d8aa._se_v1("").intern();
                WeakHashMap weakHashMap = OrientationListener.fragments;
                WeakReference weakReference = (WeakReference) weakHashMap.get(fragmentActivity);
                if (weakReference == null || (obj = (OrientationListener) weakReference.get()) == null) {
                    OrientationListener orientationListener;
                    try {
                        orientationListener = (OrientationListener) fragmentActivity.getSupportFragmentManager().findFragmentByTag(str);
                        obj = orientationListener;
                    } catch (ClassCastException e) {
                        throw new IllegalStateException(Hed77d8aa._se_v1("").intern(), e);
                    }
                    if (obj == null || orientationListener.isRemoving()) {
                        orientationListener = new OrientationListener();
                        obj = orientationListener;
                        androidx.fragment.app.FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                        supportFragmentManager.getClass();
                        androidx.fragment.app.a_2 backStackRecord = new androidx.fragment.app.a_2(supportFragmentManager);
                        backStackRecord.f(0, orientationListener, str);
                        backStackRecord.e(true, true);
                    }
                    weakHashMap.put(fragmentActivity, new WeakReference(obj));
                }
            } else {
                String str2 = Hed77d8aa._se_v1("").intern();
                WeakHashMap weakHashMap2 = zzb.d;
                WeakReference weakReference2 = (WeakReference) weakHashMap2.get(activity);
                if (weakReference2 == null || (obj = (zzb) weakReference2.get()) == null) {
                    zzb lifecycleFragment;
                    try {
                        lifecycleFragment = (zzb) activity.getFragmentManager().findFragmentByTag(str2);
                        obj = lifecycleFragment;
                    } catch (ClassCastException e2) {
                        throw new IllegalStateException(Hed77d8aa._se_v1("").intern(), e2);
                    }
                    if (obj == null || lifecycleFragment.isRemoving()) {
                        lifecycleFragment = new zzb();
                        obj = lifecycleFragment;
                        activity.getFragmentManager().beginTransaction().add(lifecycleFragment, str2).commitAllowingStateLoss();
                    }
                    weakHashMap2.put(activity, new WeakReference(obj));
                }
            }

            Class<ResolutionFragment> resolutionFragmentCallback = ResolutionFragment.class;
            String resolutionFragmentTag = Hed77d8aa._se_v1("").intern();
            LifecycleHost fragment = obj;
            ResolutionFragment resolutionFragmentCallbackan = (ResolutionFragment) fragment.getCallback(resolutionFragmentCallback, resolutionFragmentTag);
            if (resolutionFragmentCallbackan != null) {
                if (resolutionFragmentCallbackan.completer.task.isComplete()) {
                    resolutionFragmentCallbackan.completer = new TaskCompletionSource();
                }
            } else {
                resolutionFragmentCallbackan = new ResolutionFragment(fragment);
                resolutionFragmentCallbackan.completer = new TaskCompletionSource();
                fragment.addCallback(resolutionFragmentTag, resolutionFragmentCallbackan);
            }

            resolutionFragmentCallbackan.postResult(new ConnectionResult(errorCode, null), 0);
            return resolutionFragmentCallbackan.completer.task;
        }

        throw new IllegalStateException(Hed77d8aa._se_v1("").intern());
    }

    public final boolean showErrorDialogIfNeeded(Activity activity, int errorCode, int requestCode, GoogleApiActivity googleApiActivity) {
        Intent intent = super.getErrorResolutionIntent(errorCode, activity, Hed77d8aa._se_v1("").intern());
        AlertDialog alertDialog = buildErrorDialog(activity, errorCode, new ActivityStartClickListener(intent, activity, requestCode), googleApiActivity);

        if (alertDialog == null) {
            return false;
        }

        showDialog(activity, alertDialog, Hed77d8aa._se_v1("").intern(), googleApiActivity);
        return true;
    }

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

        if (notificationTitle == null) {
            notificationTitle = context.getResources().getString(R.string.common_google_play_services_notification_ticker);
        }

        String notificationContent;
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
        NotificationCompatBuilder notificationCompatBuilder = new NotificationCompatBuilder(context, null);

        notificationCompatBuilder.showWhen = true;
        notificationCompatBuilder.setFlag(16, true);
        notificationCompatBuilder.contentTitle = NotificationCompatBuilder.limit(notificationTitle);
        BigTextStyle bigTextStyle = new BigTextStyle(0);
        bigTextStyle.bigText = NotificationCompatBuilder.limit(notificationContent);
        notificationCompatBuilder.setStyle(bigTextStyle);

        if (WearDetector.isWear(context)) {
            int icon = context.getApplicationInfo().icon;
            notificationCompatBuilder.notification.icon = icon;
            notificationCompatBuilder.priority = 2;
            if (WearDetector.canOpenOnPhone(context)) {
                int commonFullOpenOnPhoneIcon = R.drawable.common_full_open_on_phone;
                String openOnPhoneString = resources.getString(R.string.common_open_on_phone);
                ArrayList arrayList = notificationCompatBuilder.actions;
                NotificationAction notificationAction;
                notificationAction = new NotificationAction(
                        commonFullOpenOnPhoneIcon != 0 ? IconCompat.g(null, "", commonFullOpenOnPhoneIcon) : null,
                        openOnPhoneString,
                        resolutionPendingIntent,
                        new Bundle(),
                        null,
                        null,
                        true,
                        true,
                        false
                );

                arrayList.add(notificationAction);
            } else {
                notificationCompatBuilder.contentIntent = resolutionPendingIntent;
            }
        } else {
            notificationCompatBuilder.notification.icon = android.R.drawable.stat_sys_warning;
            String notificationTickerString = resources.getString(R.string.common_google_play_services_notification_ticker);
            notificationCompatBuilder.notification.tickerText = NotificationCompatBuilder.limit(notificationTickerString);
            notificationCompatBuilder.notification.when = System.currentTimeMillis();
            notificationCompatBuilder.contentIntent = resolutionPendingIntent;
            notificationCompatBuilder.contentText = NotificationCompatBuilder.limit(notificationContent);
        }

        if (WearDetector.isAtLeastOreo()) {
            Preconditions.checkState(WearDetector.isAtLeastOreo());
            synchronized (lock) {
            }
            String channelId;
            channelId = Hed77d8aa._se_v1("").intern();
            NotificationChannel notificationChannel = org.apache.tika.pipes.a_2.a(notificationManager);
            String resourceChannelName = context.getResources().getString(R.string.common_google_play_services_notification_channel_name);
            if (notificationChannel == null) {
                notificationManager.createNotificationChannel(org.apache.tika.pipes.a_2.b(resourceChannelName));
            } else if (!resourceChannelName.contentEquals(notificationChannel.getName())) {
                notificationChannel.setName(resourceChannelName);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationCompatBuilder.channelId = channelId;
        }

        Notification notification = notificationCompatBuilder.build();
        int notificationId;
        if (playServicesErrorStatusCode == 1 || playServicesErrorStatusCode == 2 || playServicesErrorStatusCode == 3) {
            PendingInstallCheck.alreadyReported.set(false);
            notificationId = 10436;
        } else {
            notificationId = 39789;
        }

        notificationManager.notify(notificationId, notification);
    }

    public final void showErrorDialogFragment(Activity activity, LifecycleHost lifecycleToListenOnCancel, int errorCode, DialogInterface.OnCancelListener onCancelListener) {
        Intent intent = super.getErrorResolutionIntent(errorCode, activity, Hed77d8aa._se_v1("").intern());
        AlertDialog alertDialog = buildErrorDialog(activity, errorCode, new ActivityResultClickListener(intent, lifecycleToListenOnCancel), onCancelListener);

        if (alertDialog == null) {
            return;
        }
        showDialog(activity, alertDialog, Hed77d8aa._se_v1("").intern(), onCancelListener);
    }
}
