/*
 * Handles one received broadcast off the main thread and reports a result code back through the
 * PendingResult. A wrapped Intent extra is passed to the receiver's c method. An intent with no
 * extras yields 500. Otherwise the intent becomes a CloudMessage that a ChannelTask processes on a
 * shared background executor while the receiver's a method computes the code, and the caller waits
 * at most one second for that task. The finally block finishes the PendingResult on every path,
 * including when an exception is thrown.
 */
package app.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import app.config2.ChannelTask;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.cloudmessaging.CloudMessage;

import java.lang.ref.SoftReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReceiveTask implements Runnable {
    public final CloudMessagingReceiver receiver;
    public final Intent intent;
    public final Context context;
    public final boolean shouldSetResult;
    public final BroadcastReceiver.PendingResult pendingResult;

    public ReceiveTask(CloudMessagingReceiver receiver, Intent intent, Context context, boolean shouldSetResult, BroadcastReceiver.PendingResult pendingResult) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
        this.shouldSetResult = shouldSetResult;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        CloudMessagingReceiver service = receiver;
        Intent intent = this.intent;
        Context context = this.context;
        boolean z = shouldSetResult;
        BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
        Intent innerIntent;
        // 500 is the result code unless one of the paths below replaces it.
        int remote = 500;
        try {
            Parcelable parcelableExtra = intent.getParcelableExtra(Hed77d8aa._se_v1("").intern());
            if (parcelableExtra instanceof Intent) {
                innerIntent = (Intent) parcelableExtra;
            } else {
                innerIntent = null;
            }
            if (innerIntent != null) {
                remote = service.c(context, innerIntent);
            } else if (intent.getExtras() == null) {
                remote = 500;
            } else {
                CloudMessage cloudMessage = new CloudMessage(intent);
                CountDownLatch countDownLatch = new CountDownLatch(1);
                Executor executor = null;
                // Reuse the shared single-thread executor while it is still reachable.
                synchronized (CloudMessagingReceiver.class) {
                    // The executor is held only through a SoftReference, so it can be reclaimed
                    // under memory pressure and rebuilt on the next call. The class lock stops two
                    // callers from each creating one.
                    SoftReference<?> cached = CloudMessagingReceiver.b;
                    if (cached != null) {
                        executor = (Executor) cached.get();
                    }
                    if (executor == null) {
                        com.google.android.gms.common.util.concurrent.NamedThreadFactory threadFactory = new com.google.android.gms.common.util.concurrent.NamedThreadFactory(Hed77d8aa._se_v1("").intern());
                        // A single thread means ChannelTask runs are processed one at a time, in
                        // submission order, from an unbounded queue.
                        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                                new LinkedBlockingQueue<>(), threadFactory);
                        // The core thread may also time out, so after 60 idle seconds the pool
                        // holds no threads until new work arrives.
                        pool.allowCoreThreadTimeOut(true);
                        // The unconfigurable wrapper keeps users of the cached reference from
                        // casting it back to change the pool's settings.
                        executor = Executors.unconfigurableExecutorService(pool);
                        CloudMessagingReceiver.b = new SoftReference<>(executor);
                    }
                }
                ChannelTask cloudService = new ChannelTask(context, cloudMessage, countDownLatch);
                executor.execute(cloudService);
                // This runs on the current thread while ChannelTask runs on the pool, and its
                // return value becomes the result code whether or not the latch is released.
                int intExtra = service.a(context, cloudMessage);
                try {
                    long millis = TimeUnit.SECONDS.toMillis(1);
                    // One second converts to 1000 milliseconds. If ChannelTask has not counted
                    // down by then, only a warning is logged and the method does not wait any
                    // longer.
                    if (!countDownLatch.await(millis, TimeUnit.MILLISECONDS)) {
                        Log.w(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern());
                    }
                    remote = intExtra;
                } catch (InterruptedException e) {
                    // An interrupt also keeps the code from a, after the exception text is logged.
                    Log.w(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern().concat(e.toString()));
                    remote = intExtra;
                }
            }
            // The code is written only when the caller asked for it; an exception thrown earlier
            // skips this line.
            if (z && pendingResult != null) {
                pendingResult.setResultCode(remote);
            }
        } finally {
            // finish is called even if an exception was thrown, so the broadcast is always
            // completed.
            if (pendingResult != null) {
                pendingResult.finish();
            }
        }
    }
}
