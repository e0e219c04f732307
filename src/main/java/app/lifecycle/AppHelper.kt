/*
 * Reports battery-optimization and permission status to a Flutter Result, checks whether audio can
 * be spatialized, builds a rotation matrix, returns the dirty file of a cache entry under edit,
 * and runs runnables one at a time across executors. Which methods work depends on the constructor
 * used, because each method casts context, guard and state to the types its constructor stored;
 * calling one on an instance built another way throws on the cast. In the serial-execution mode,
 * executeOrQueue, runNext and dispatch pass control among themselves under the context lock.
 */
package app.lifecycle

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.Spatializer
import android.opengl.Matrix
import android.os.PowerManager

import androidx.media3.common.util.TimedValueQueue
import androidx.media3.common.AudioAttributes as Media3AudioAttributes
import androidx.media3.common.Format

import apkmanager.stringen.v1.Hed77d8aa

import app.features.ExecutorTask
import listeners.StateListener
import storage.CacheLock
import app.tasks3.TaskRunnable
import work.SessionHandle

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicReference

import androidx.media3.common.util.Util

import io.flutter.plugin.common.MethodChannel.Result

import y5.b_2
import y5.c_2

import kotlin.math.sqrt

// The fields are shared by several unrelated uses; each constructor sets them up for one of them.
class AppHelper {
    /**
     * In serial-execution mode this is true while a task is dispatched and not yet finished; in
     * Spatializer mode it records whether the immersive audio level is nonzero.
     */
    var active = false
    val context: Any
    var guard: Any?
    var state: Any?

    companion object {
        // Replies at most once. The early return skips the work when the helper is inactive or has
        // no Result, and the finally block calls unregisterCallbacks, which nulls guard and clears
        // active so a later call returns early.
        @JvmStatic
        fun replyIgnoringBatteryOptimizations(helper: AppHelper) {
            val appContext = helper.context as Context
            if (!helper.active || helper.guard == null) return
            try {
                val powerManager = appContext.getSystemService(Hed77d8aa._se_v1("").intern()) as PowerManager
                val isIgnoring = powerManager.isIgnoringBatteryOptimizations(appContext.packageName)
                val result2 = helper.guard as Result?
                if(result2 != null) {
                    result2.success(isIgnoring)
                }
            } catch (e: Exception) {
                val result2 = helper.guard as Result?
                if(result2 != null) {
                    result2.error(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), e.message)
                }
            } finally {
                helper.unregisterCallbacks()
            }
        }

        // Writes into r a rotation about the Y axis, built from elements 8 and 10 of rot and
        // normalized by their length. For example, rot[10]=3 and rot[8]=4 give length 5, so
        // r[0]=r[10]=0.6, r[2]=0.8 and r[8]=-0.8, with the other entries from the identity. If
        // both elements are zero, the division fills those entries with NaN.
        @JvmStatic
        fun computeOrientationMatrix(r: FloatArray, rot: FloatArray) {
            Matrix.setIdentityM(r, 0)
            val fA = rot[10]
            val fB = rot[8]
            val length = sqrt((fA * fA + fB * fB).toDouble()).toFloat()
            r[0] = rot[10] / length
            r[2] = rot[8] / length
            r[8] = -rot[8] / length
            r[10] = r[0]
        }
    }

    constructor(context: Context) {
        this.context = context
        guard = null
        state = null
    }

    constructor(spatializer: Spatializer) {
        active = spatializer.immersiveAudioLevel != 0
        this.context = spatializer
        guard = null
        state = null
    }

    constructor(handle: SessionHandle, lock: CacheLock) {
        guard = StateListener(this, 1)
        state = handle
        this.context = lock
    }

    /**
     * Editor mode for a cache entry: state holds one flag per value of the cache, and it is null
     * when the entry is already readable.
     */
    constructor(cache: c_2, entry: b_2) {
        active = false
        guard = cache
        this.context = entry
        state = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * Delegates to c_2.completeEdit with this editor and false; any IOException it throws
     * propagates to the caller.
     */
    @Throws(IOException::class)
    fun commitEdit() {
        c_2.completeEdit(guard as c_2, this, false)
    }

    fun canSpatialize(audio: Media3AudioAttributes, format: Format): Boolean {
        val mimeType = format.sampleMimeType
        var i = format.channelCount
        // A 16-channel stream of the compared MIME type is treated as 12 channels before it is
        // mapped to a channel mask.
        if (Hed77d8aa._se_v1("").intern() == mimeType && i == 16) {
            i = 12
        }
        val channelMask = Util.getAudioTrackChannelConfig(i)
        // A channel count with no AudioTrack mask maps to 0 and is reported as not spatializable.
        if (channelMask == 0) {
            return false
        }
        // The encoding is fixed to 16-bit PCM, so only the channel layout and, when known, the
        // sample rate vary.
        val builder = AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(channelMask)
        if (format.sampleRate != Format.NO_VALUE) {
            builder.setSampleRate(format.sampleRate)
        }
        return (context as Spatializer).canBeSpatialized(audio.audioAttributesV21.audioAttributes, builder.build())
    }

    /**
     * Removes the lifecycle callbacks only if state holds a ForegroundTracker, then resets all
     * three mutable fields, so a repeated call only clears them again.
     */
    fun unregisterCallbacks() {
        val c = state as ForegroundTracker?
        if (c != null) {
            ((context as Context).applicationContext as Application).unregisterActivityLifecycleCallbacks(c)
        }
        state = null
        guard = null
        active = false
    }

    /**
     * Holds the cache lock, and only the entry's current editor may call it. For an entry that is
     * not yet readable, the first value is flagged as written. The directory is created before the
     * first dirty file is returned.
     */
    fun getCacheFile(): File {
        synchronized(guard as c_2) {
            val cacheEntry = context as b_2
            if (cacheEntry.currentEditor != this) {
                throw IllegalStateException()
            }
            if (!cacheEntry.readable) {
                (state as BooleanArray)[0] = true
            }
            val file = cacheEntry.dirtyFiles[0]
            (guard as c_2).directory.mkdirs()
            return file
        }
    }

    fun isIgnoringBatteryOptimizations2(): Boolean {
        val powerManager = (context as Context).getSystemService(Hed77d8aa._se_v1("").intern()) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations((context as Context).packageName)
    }

    fun hasPermission(): Boolean {
        return (context as Context).checkSelfPermission(Hed77d8aa._se_v1("").intern()) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Runs tasks one at a time in submission order. The first caller sets active and dispatches at
     * once, while later callers only enqueue as long as a task is active. The dispatch happens
     * after the lock is released.
     */
    fun executeOrQueue(runnable: Runnable, executor: Executor) {
        synchronized(context) {
            if (active) {
                (state as ArrayDeque<ExecutorTask>).add(ExecutorTask(runnable, executor))
                return
            }
            active = true
        }
        dispatch(runnable, executor)
    }

    /**
     * Takes the next queued task, or clears active when the queue is empty so that the next
     * executeOrQueue dispatches directly.
     */
    fun runNext() {
        val executorTask: ExecutorTask
        synchronized(context) {
            if ((state as ArrayDeque<*>).isEmpty()) {
                active = false
                return
            }
            executorTask = (state as ArrayDeque<ExecutorTask>).remove()
        }
        dispatch(executorTask.task, executorTask.executor)
    }

    /**
     * If the executor rejects the task, that task is dropped and the next queued one is tried, so
     * a rejection never leaves active stuck at true.
     */
    fun dispatch(runnable: Runnable, executor: Executor) {
        val runnable2 = TaskRunnable(this, 19, runnable)
        try {
            executor.execute(runnable2)
        } catch (e: RejectedExecutionException) {
            runNext()
        }
    }

    /**
     * Kind 4 sets up serial-execution mode, with a fresh lock object as context and an empty task
     * queue as state. Any other kind allocates two 16-element float arrays, the size of a 4x4
     * matrix, and a TimedValueQueue of float arrays.
     */
    constructor(kind: Int) {
        when (kind) {
            4 -> {
                active = false
                this.context = Any()
                this.state = ArrayDeque<Any>()
                this.guard = AtomicReference<Any>()
            }
            else -> {
                active = false
                this.context = FloatArray(16)
                this.state = FloatArray(16)
                this.guard = TimedValueQueue<FloatArray>()
            }
        }
    }
}
