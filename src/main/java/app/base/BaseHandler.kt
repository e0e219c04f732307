/*
 * Keeps one untyped payload whose shape is chosen by an integer kind when the object is built.
 * Each operation casts that payload to the shape it expects: a compute-once map, a queue of camera
 * holders capped at 20, an Int with a change callback, codec capabilities, or a loader delegate.
 * Companion helpers check whether a permission is both declared by the app and granted, and start
 * a runtime permission request. Most open hooks throw UnsupportedOperationException unless a
 * subclass overrides them. moveItem casts the instance itself to g0_2 to move a single playlist
 * entry.
 */
package app.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaCodecInfo
import android.os.Build
import androidx.appcompat.widget.z3
import androidx.camera.video.internal.encoder.InvalidConfigException
import androidx.media3.common.C
import androidx.media3.common.Timeline.Window
import androidx.media3.exoplayer.g0_2
import androidx.media3.exoplayer.i1_2
import androidx.media3.exoplayer.j0
import apkmanager.stringen.v1.EncryptedStrings
import camera.CameraHolder
import com.fluttercandies.photo_manager.core.entity.PermissionResult
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.core.content.ContextCompat
import config.DelegateLoader
import app.config.Loader
import config.LoaderDelegate
import app.config.LoaderRegistry
import app.config.SessionFactory
import java.util.ArrayDeque
import java.util.Objects
import app.logging.Logger2
import app.logging.MainThreadPoster
import androidx.core.app.ActivityCompat
import permission.PermissionRequest
import platform.Api33
import sets.ArrayUtilsKt
import support.CharTable
import unnamed.Helpers

/**
 * No method checks kind before casting payload, so calling one on an instance built for a
 * different kind fails at the cast.
 */
abstract class BaseHandler : SessionFactory {
    val kind: Int

    var payload: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 1 holds a Window, 2 a queue for enqueue, and 6 a map for getOrCompute. Kind 5
        // leaves payload null, and any other kind stores the Int 0, which toString prints when
        // kind is 0.
        when (kind) {
            1 -> {
                payload = Window()
            }
            2 -> {
                // Reading the table makes sure CharTable is initialised before the queue is created.
                val chars = CharTable.VALUES
                payload = ArrayDeque<CameraHolder>(20)
            }
            5 -> {
            }
            6 -> {
                payload = HashMap<Any?, Any?>()
            }
            else -> {
                payload = 0
            }
        }
    }

    constructor(info: MediaCodecInfo, mimeType: String) {
        this.kind = 7
        try {
            val capabilities = info.getCapabilitiesForType(mimeType)
            // A null result raises NullPointerException, which is a RuntimeException, so it is
            // wrapped below like any other lookup failure. Kind 7 therefore never keeps a null
            // payload.
            Objects.requireNonNull(capabilities)
            payload = capabilities
        } catch (e: RuntimeException) {
            // The message ends with mimeType, and the original exception is kept as the cause.
            throw InvalidConfigException(
                Helpers.concat(EncryptedStrings._se_v1("").intern(), mimeType),
                e
            )
        }
    }

    constructor(payload: Any?, kind: Int) {
        // Stores the payload exactly as given, with no check that it matches kind.
        this.kind = kind
        this.payload = payload
    }

    companion object {
         fun hasPermission(context: Context, permission: String): Boolean {
            // Both conditions must hold, so a permission the app never declares counts as missing.
            // Because of &&, the grant check is skipped when the permission is not declared.
            return isPermissionRequested(context, permission) && isPermissionGranted(context, permission)
        }

         fun isPermissionGranted(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

         fun isPermissionRequested(context: Context, permission: String): Boolean {
            val appInfo = context.getApplicationInfo()
            // From API 33 the flags come from Api33.packageInfoFlags(), and older versions use the
            // int-flag overload. In both branches a null requestedPermissions yields false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val packageInfo = context.getPackageManager().getPackageInfo(appInfo.packageName, Api33.packageInfoFlags())
                val requestedPermissions = packageInfo.requestedPermissions
                return requestedPermissions != null && ArrayUtilsKt.indexOf(permission, requestedPermissions) >= 0
            }
            val packageInfo = context.getPackageManager().getPackageInfo(appInfo.packageName, 4096)
            val requestedPermissions = packageInfo.requestedPermissions
            return requestedPermissions != null && ArrayUtilsKt.indexOf(permission, requestedPermissions) >= 0
        }

         fun requestPermissions(
            binding: z3,
            permissions: ArrayList<String>,
            requestCode: Int
        ) {
            // binding.b must hold an Activity. If it is null, a NullPointerException is thrown
            // before the pending list is touched.
            val activity = binding.b as Activity?
                ?: throw NullPointerException(EncryptedStrings._se_v1("").intern())
            val pending = binding.e_2 as ArrayList<String>
            // The pending list is replaced rather than appended to, so it holds only this
            // request's permissions before the system request starts.
            pending.clear()
            pending.addAll(permissions)
            ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), requestCode)
            Logger2.debug(
                EncryptedStrings._se_v1("").intern() + permissions +
                    EncryptedStrings._se_v1("").intern() + requestCode
            )
        }
    }

    /**
     * getOrCompute calls this while holding the map's lock, at most once for each key that is not
     * yet stored.
     */
    abstract fun createValue(key: Any): Any;

    /**
     * The default implementations here and in the hooks below throw, so callers reach them only
     * through subclasses that override them.
     */
    open fun isSupported(context: Context): Boolean = throw UnsupportedOperationException()

    open fun onPermissionsChanged(
        binding: z3,
        activity: Context,
        requestCode: Int,
        granted: Boolean
    ): Unit = throw UnsupportedOperationException()

    open fun getPermissionResult(
        context: Application,
        requestedAt: Int
    ): PermissionResult = throw UnsupportedOperationException()

    open fun onStateChanged(
        state: Int,
        followerState: Long,
        followerBound: Boolean
    ): Unit = throw UnsupportedOperationException()

    open fun onValueChanged(request: PermissionRequest, old: Int?, current: Int?): Unit = throw UnsupportedOperationException()

    open fun handlePermissionResult(
        binding: z3,
        context: Context,
        permissions: Array<out String>,
        grantResults: IntArray,
        denied: ArrayList<String>,
        denied2: ArrayList<String>,
        granted2: ArrayList<String>,
        requestCode2: Int
    ) {
        throw UnsupportedOperationException(EncryptedStrings._se_v1("").intern())
    }

    override fun toString(): String =
        if (this.kind != 0) super.toString() else EncryptedStrings._se_v1("").intern() + (payload as Int?) + ")"

    open fun checkPermissions(context: Context, vararg permissions: String): Boolean {
        var hasAll = true
        // The loop stops at the first missing permission. An empty argument list leaves hasAll
        // true.
        for (permission in permissions) {
            if (!Companion.hasPermission(
                    context,
                    permission
                )
            ) {
                hasAll = false
                break
            }
        }
        val className = javaClass.simpleName
        val permissionList = ArrayUtilsKt.toList(permissions)
        Logger2.debug(
            EncryptedStrings._se_v1("").intern() + className +
                EncryptedStrings._se_v1("").intern() + permissionList +
                EncryptedStrings._se_v1("").intern() + hasAll
        )
        return hasAll
    }

    // Moves the single item at fromIndex so that it ends up at toIndex.
    open fun moveItem(
        fromIndex: Int,
        toIndex: Int
    ) {
        if (fromIndex == toIndex) {
            return
        }
        // endIndex makes the moved range exactly one item, from fromIndex up to but not including
        // fromIndex + 1.
        val endIndex = fromIndex + 1
        val player = this as g0_2
        player.verifyApplicationThread()
        Assertions.checkArgument(fromIndex >= 0 && fromIndex <= endIndex && toIndex >= 0)
        val holders = player.mediaSourceHolderSnapshots
        val size = holders.size
        // Worked case: with 5 holders, moveItem(1, 10) gives rangeEnd 2 and newIndex min(10, 5 -
        // 1) = 4, so the item lands in the last slot. A fromIndex of 5 or more makes the guard
        // below skip the move with no error.
        val rangeEnd = Math.min(endIndex, size)
        val newIndex = Math.min(toIndex, size - (rangeEnd - fromIndex))
        if (fromIndex < size && fromIndex != rangeEnd && fromIndex != newIndex) {
            // The old timeline is captured before the holders change, so the playback position can
            // be carried from the old timeline to the new one.
            val oldTimeline = player.getCurrentTimeline()
            player.pendingOperationAcks++
            Util.moveItems(holders, fromIndex, rangeEnd, newIndex)
            val newTimeline = i1_2(holders, player.shuffleOrder)
            val currentInfo = player.playbackInfo
            val newInfo = player.maskTimelineAndPosition(
                currentInfo,
                newTimeline,
                player.getPeriodPositionUsAfterTimelineChanged(oldTimeline, newTimeline, player.getCurrentWindowIndexInternal(currentInfo), player.getContentPositionInternal(player.playbackInfo))
            )
            val shuffleOrder = player.shuffleOrder
            val internalPlayer = player.internalPlayer
            val message = j0(fromIndex, rangeEnd, newIndex, shuffleOrder)
            // The same indices and shuffle order go to the internal player's handler only after
            // the local holder list has been reordered.
            internalPlayer.handler.obtainMessage(19, message).sendToTarget()
            player.updatePlaybackInfo(newInfo, 0, false, 5, C.TIME_UNSET, -1, false)
        }
    }

    open fun updateValue(request: PermissionRequest, value: Any?) {
        // The old value is read before it is overwritten, so onValueChanged receives both values.
        // The payload already holds the new value when the callback runs, even if the default
        // callback then throws.
        val old = payload as Int?
        payload = value as Int?
        onValueChanged(request, old, value)
    }

    open fun getOrCompute(key: Any): Any? {
        val map = payload as HashMap<Any, Any?>
        // The lookup and the creation happen under the map's lock, so createValue runs at most
        // once per key and other callers wait while it runs. containsKey decides whether a stored
        // entry exists, so an existing key is never recreated.
        return synchronized(map) {
            if (!map.containsKey(key)) {
                val newValue = createValue(key)
                map.put(key, newValue)
                newValue
            } else {
                map.get(key)
            }
        }
    }

    open fun enqueue(frame: CameraHolder) {
        val queue = payload as ArrayDeque<CameraHolder>
        // Once 20 frames are queued, new frames are dropped, and the older ones stay in place.
        if (queue.size < 20) {
            queue.offer(frame)
        }
    }

    override fun build(registry: LoaderRegistry): Loader {
        // The registry argument is ignored, and payload must be a LoaderDelegate.
        return DelegateLoader(payload as LoaderDelegate, 2)
    }

    open fun init(
        binding: z3,
        context: Application,
        animationEnabled: Int,
        handler: MainThreadPoster
    ) {
        val className = javaClass.simpleName
        Logger2.debug(
            EncryptedStrings._se_v1("").intern() + className +
                EncryptedStrings._se_v1("").intern()
        )
        // After the class name is logged, null is posted to the handler.
        handler.post(null)
    }
}
