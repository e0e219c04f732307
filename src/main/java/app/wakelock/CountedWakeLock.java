/*
 * Wraps one platform wake lock in a reference count so several callers can share it, each acquire
 * getting its own timeout. The constructor creates the wake lock, attributes it to the app's uid
 * when a cached permission check allows it, and binds to one scheduled executor shared by all
 * instances. acquireWithTimeout takes the platform lock only on the first hold, increments
 * counters under the instance lock, and schedules a task on that executor when the new deadline is
 * later than the current one. release decrements the counters and calls releaseInternal, which
 * frees the platform lock, cancels the scheduled task and clears the counters once the hold count
 * reaches zero.
 */
package app.wakelock;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.WorkSource;
import android.text.TextUtils;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.internal.stats.zzi;

import androidx.core.content.ContextCompat;

import state.HeldState;

import tasks.ListenerRunnable;

import unnamed.Helpers;

import com.google.android.gms.common.util.Clock;
import util.StringUtil;
import util.WorkSourceUtil;

import wrappers.AppContextProvider;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CountedWakeLock {
    /**
     * Upper bound for any single timeout; a non-positive timeout also falls back to this value.
     */
    public static final long MAX_TIMEOUT_MILLIS = TimeUnit.DAYS.toMillis(366);

    /**
     * Volatile so the double-checked creation at the end of the constructor publishes one
     * single-thread scheduler to every instance.
     */
    public static volatile ScheduledExecutorService sharedExecutor = null;

    public static final Object executorLock = new Object();
    public final String wakeLockName;
    public final PowerManager.WakeLock wakeLock;
    public final ScheduledExecutorService executor;

    public final Object lock;

    /**
     * Number of outstanding holds, read and written only under lock; above zero means the platform
     * wake lock was acquired.
     */
    public int holdCount;

    public final HashSet pendingTasks;

    public ScheduledFuture releaseTask;

    /**
     * elapsedRealtime millis at which the currently scheduled task fires; zero once
     * releaseInternal cancels it, so the next acquire always reschedules.
     */
    public long releaseDeadline;

    public HeldState currentState;

    public boolean referenceCounted;

    public final Clock clock;

    /**
     * Per-tag ReferenceCounter entries; the calls here use the null key, which HashMap permits.
     */
    public final HashMap countsByTag;
    /**
     * Changed outside lock; release only logs when it goes negative and still releases.
     */
    public final AtomicInteger acquireCount;

    public CountedWakeLock(Context context) {
        String name = StringDecoder._se_v1("").intern();
        String packageName = context.getPackageName();
        this.lock = new Object();
        this.holdCount = 0;
        this.pendingTasks = new HashSet();
        this.referenceCounted = true;
        this.clock = com.google.android.gms.common.util.DefaultClock.getInstance();
        this.countsByTag = new HashMap();
        this.acquireCount = new AtomicInteger(0);
        Preconditions.checkNotEmpty(name, StringDecoder._se_v1("").intern());
        context.getApplicationContext();
        WorkSource workSourceFromPackage = null;

        this.currentState = null;
        this.wakeLockName = !StringDecoder._se_v1("").intern().equals(context.getPackageName()) ? StringDecoder._se_v1("").intern().concat(name) : name;
        PowerManager powerManager = (PowerManager) context.getSystemService(StringDecoder._se_v1("").intern());
        if (powerManager == null) {
            throw new zzi(new StringBuilder(29)
                    .append(StringDecoder._se_v1("").intern(), 0, 29)
                    .toString());
        }
        this.wakeLock = powerManager.newWakeLock(1, name);

        // reads a static field; the value is not used
        Method reflectedMethod = WorkSourceUtil.reflectedMethod;
        boolean useWorkSource;
        // The permission result is cached in a static field under the class lock, so it is checked
        // once per process and reused by later instances.
        synchronized (WorkSourceUtil.class) {
            Boolean cached = WorkSourceUtil.permissionGranted;
            if (cached != null) {
                useWorkSource = cached;
            } else {
                useWorkSource = ContextCompat.checkSelfPermission(context, StringDecoder._se_v1("").intern()) == 0;
                WorkSourceUtil.permissionGranted = useWorkSource;
            }
        }

        if (useWorkSource) {
            // reads a static field; the value is not used
            int initToken = StringUtil.initToken;
            if (packageName == null || packageName.trim().isEmpty()) {
                packageName = context.getPackageName();
            }
            String logTag = StringDecoder._se_v1("").intern();
            // Attribution is best effort: a missing ApplicationInfo or an unknown package is
            // logged and the lock keeps its default work source.
            if (context.getPackageManager() != null && packageName != null) {
                try {
                    ApplicationInfo applicationInfo = AppContextProvider.from(context).context
                            .getPackageManager()
                            .getApplicationInfo(packageName, 0);
                    if (applicationInfo == null) {
                        Log.e(logTag, StringDecoder._se_v1("").intern().concat(packageName));
                    } else {
                        int uid = applicationInfo.uid;
                        WorkSource workSource = new WorkSource();
                        WorkSourceUtil.add(workSource, uid, packageName);
                        workSourceFromPackage = workSource;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e(logTag, StringDecoder._se_v1("").intern().concat(packageName));
                }
            }
            if (workSourceFromPackage != null) {
                try {
                    // Argument or index errors thrown by setWorkSource are logged, so a failed
                    // attribution never stops construction.
                    this.wakeLock.setWorkSource(workSourceFromPackage);
                } catch (IllegalArgumentException|ArrayIndexOutOfBoundsException e) {
                    Log.wtf(StringDecoder._se_v1("").intern(), e.toString());
                }
            }
        }

        ScheduledExecutorService executorLocal = sharedExecutor;
        if (executorLocal == null) {
            synchronized (executorLock) {
                // Re-read inside the lock so two constructors racing on a null field create only
                // one executor.
                executorLocal = sharedExecutor;
                if (executorLocal == null) {
                    sharedExecutor = Executors.unconfigurableScheduledExecutorService(
                            Executors.newScheduledThreadPool(1));
                    executorLocal = sharedExecutor;
                }
            }
        }
        this.executor = executorLocal;
    }

    public final void acquireWithTimeout(long timeoutMillis) {
        this.acquireCount.incrementAndGet();
        // Example: MAX_TIMEOUT_MILLIS is 31,622,400,000 ms, so a timeout of 5,000 stays 5,000
        // while 0 or -1 becomes 31,622,400,000.
        long maxAllowed = Math.min(Long.MAX_VALUE, MAX_TIMEOUT_MILLIS);
        long effectiveTimeout = Math.max(maxAllowed, 1L);
        long clampedByCaller = timeoutMillis > 0L ? Math.min(timeoutMillis, effectiveTimeout) : effectiveTimeout;
        long scheduledAt;
        synchronized (this.lock) {
            // Only the first holder acquires the platform lock; later holders just raise
            // holdCount.
            if (!isReferenced()) {
                currentState = HeldState.INSTANCE;
                wakeLock.acquire();
                clock.getClass();
                SystemClock.elapsedRealtime();
            }
            holdCount++;
            if (this.referenceCounted) {
                TextUtils.isEmpty(null);
            }

            ReferenceCounter counter = (ReferenceCounter) this.countsByTag.get(null);
            if (counter == null) {
                counter = new ReferenceCounter();
                this.countsByTag.put(null, counter);
            }
            counter.count = counter.count + 1;

            clock.getClass();
            long now = SystemClock.elapsedRealtime();
            // Guards against overflow: if now plus the timeout would pass Long.MAX_VALUE, the
            // deadline is pinned to Long.MAX_VALUE.
            long headroom = Long.MAX_VALUE - now;
            scheduledAt = headroom > clampedByCaller ? now + clampedByCaller : Long.MAX_VALUE;

            // Deadlines only move later. Example: with a deadline of 1,010,000 and now 1,000,000,
            // a 5,000 ms acquire gives 1,005,000 and leaves the existing task in place, while a
            // 20,000 ms acquire cancels it without interrupting and schedules a new one.
            if (scheduledAt > this.releaseDeadline) {
                this.releaseDeadline = scheduledAt;
                ScheduledFuture existing = this.releaseTask;
                if (existing != null) {
                    existing.cancel(false);
                }
                this.releaseTask = this.executor.schedule(
                        new ListenerRunnable(this, 26),
                        clampedByCaller,
                        TimeUnit.MILLISECONDS);
            }
        }
    }

    public final boolean isReferenced() {
        synchronized (this.lock) {
            return holdCount > 0;
        }
    }

    public final void release() {
        // More releases than acquires are logged but the release still goes ahead.
        if (this.acquireCount.decrementAndGet() < 0) {
            Log.e(StringDecoder._se_v1("").intern(), String.valueOf(this.wakeLockName).concat(StringDecoder._se_v1("").intern()));
        }
        synchronized (this.lock) {
            if (this.referenceCounted) {
                TextUtils.isEmpty(null);
            }
            // A missing counter only logs a warning; releaseInternal still runs and lowers
            // holdCount.
            if (this.countsByTag.containsKey(null)) {
                ReferenceCounter counter = (ReferenceCounter) this.countsByTag.get(null);
                if (counter != null) {
                    counter.count = counter.count - 1;
                    if (counter.count == 0) {
                        this.countsByTag.remove(null);
                    }
                }
            } else {
                Log.w(StringDecoder._se_v1("").intern(), String.valueOf(this.wakeLockName).concat(StringDecoder._se_v1("").intern()));
            }
            // Called while already holding lock; Java monitors are reentrant, so the nested
            // synchronized blocks do not deadlock.
            releaseInternal();
        }
    }

    public final void failOnPending() {
        // Copies then clears the set before throwing, so a second call finds it empty and returns
        // quietly.
        HashSet pending = this.pendingTasks;
        if (pending.isEmpty()) {
            return;
        }
        ArrayList snapshot = new ArrayList(pending);
        pending.clear();
        if (snapshot.size() > 0) {
            // Throws whatever Helpers.castErrorAt builds from the first snapshot entry, which
            // aborts releaseInternal before the counters are cleared and before the wake lock is
            // released.
            throw Helpers.castErrorAt(0, snapshot);
        }
    }

    public final void releaseInternal() {
        synchronized (this.lock) {
            // Does nothing when no hold is outstanding, so extra calls cannot drive holdCount
            // below zero.
            if (isReferenced()) {
                // With reference counting, each call removes one hold and returns early while
                // others remain; otherwise a single call drops every hold.
                if (this.referenceCounted && --this.holdCount > 0) {
                    return;
                }
                this.holdCount = 0;
                failOnPending();
                Iterator iterator = countsByTag.values().iterator();
                while (iterator.hasNext()) {
                    ((ReferenceCounter) iterator.next()).count = 0;
                }
                countsByTag.clear();

                // Cancels the pending task and resets releaseDeadline so the next acquire always
                // schedules a new one.
                ScheduledFuture task = this.releaseTask;
                if (task != null) {
                    task.cancel(false);
                    releaseTask = null;
                    this.releaseDeadline = 0L;
                }

                // The platform lock may already be gone, for example through its own release, so
                // isHeld is checked first and the mismatch is logged instead of calling release.
                if (wakeLock.isHeld()) {
                    try {
                        wakeLock.release();
                    } catch (RuntimeException e) {
                        // only a plain RuntimeException is logged; subclasses propagate
                        if (e.getClass().equals(RuntimeException.class)) {
                            Log.e(StringDecoder._se_v1("").intern(), String.valueOf(wakeLockName)
                                    .concat(StringDecoder._se_v1("").intern()), e);
                            return;
                        }
                        throw e;
                    } finally {
                        // Runs on both the logged return and the rethrow, so currentState is
                        // cleared whatever release does.
                        if (currentState != null) {
                            currentState = null;
                        }
                    }
                } else {
                    Log.e(StringDecoder._se_v1("").intern(), String.valueOf(wakeLockName).concat(StringDecoder._se_v1("").intern()));
                }
            }
        }
    }

}
