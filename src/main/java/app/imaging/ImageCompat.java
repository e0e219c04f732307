/*
 * Static single-call wrappers over platform APIs: BitmapFactory.Options color-space and config
 * fields, the named sRGB ColorSpace, notification channels, job work items, job enqueueing and a
 * JobServiceEngine's binder.
 */
package app.imaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.IBinder;

import apkmanager.stringen.v1.StringDecoder;

import android.app.job.JobServiceEngine;

public abstract class ImageCompat {
    /**
     * Clearing the out-fields drops results from an earlier decode when an Options object is
     * reused.
     */
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    /**
     * The channel id is a decoded string; the CHANNEL_ID parameter becomes the channel's visible
     * name, and importance is the default level.
     */
    public static NotificationChannel createNotificationChannel(String CHANNEL_ID) {
        return new NotificationChannel(
                StringDecoder._se_v1("").intern(), CHANNEL_ID,
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static JobWorkItem createJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static void enqueueWork(JobScheduler jobScheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        // Queues the work item under the given job.
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }

    public static IBinder toBinder(JobServiceEngine binderHolder) {
        return binderHolder.getBinder();
    }
}
