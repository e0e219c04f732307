/*
 * Implements several unrelated callback interfaces in one class, with the integer kind fixed at
 * construction deciding which branch each callback takes and what target is cast to. For DASH
 * manifest loads it reconciles a newly parsed manifest with the previous one, schedules
 * stale-manifest reloads, updates the manifest URI and starts clock synchronisation, while load
 * errors are mapped to retry delays or a fatal action. As a Flutter method handler it serves
 * cursor calls, platform calls (sound, haptics, orientation, task description, system UI, back,
 * clipboard, share) and store calls. Other branches forward future results to a pending task, a
 * closeable or an encoder, write binder requests for telemetry and module install, report free
 * storage, and log profile-install results.
 */
package app.bridge

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.StatFs
import android.util.Log
import android.view.SoundEffectConstants
import androidx.activity.ComponentActivity
import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException
import androidx.media3.exoplayer.dash.DashManifestStaleException
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import apkmanager.stringen.v1.StringDecoder
import calls.ClientCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.internal.mlkit_vision_common.r6_2
import compat.TaskDescriptions
import core.CallbackDispatcher
import core.CloseableResource
import androidx.media3.decoder.CryptoConfig
import cursor.CursorChannel
import dash.DashSource
import dash.DateParser
import dash.TimingCallback
import delegates.PlatformDelegate
import buffers.EncoderInput
import tasks.FutureChains
import futures.ResultCallback
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.systemchannels.PlatformChannel.ClipboardContentFormat
import io.flutter.embedding.engine.systemchannels.PlatformChannel.DeviceOrientation
import io.flutter.embedding.engine.systemchannels.PlatformChannel.HapticFeedbackType
import io.flutter.embedding.engine.systemchannels.PlatformChannel.SoundType
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID
import loading.LoadCallback
import loading.LoadTask
import loading.ParsingLoad
import loading.RetryAction
import loading.TaskLoader
import manifest.StreamManifest
import moduleinstall.ModuleInstallApi
import app.moduleinstall.ModuleInstallCallbackStub
import app.moduleinstall.ModuleInstallClient
import moduleinstall.ModuleInstallService
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.parcel.ParcelHelper
import parsers.ValueParser
import pending.PendingTask
import profile.DiagnosticsListener
import app.notification.NotificationBuilder
import source.LoadInfo
import androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher
import storage.StorageConnection
import store.StoreHandler
import app.tasks2.TaskCompletionSource
import telemetry.TelemetryClient
import telemetry.TelemetryService
import util.Logger
import util.Utils
import app.bridge.PluginHandler

/**
 * An instance is only meaningful for the callbacks whose branch matches its kind and target;
 * invoking a callback whose branch expects another target type fails at that branch's cast.
 */
class CallbackHandler : ResultCallback, LoadCallback, MethodCallHandler, DiagnosticsListener, ClientCall {

    /**
     * The constructors set 1, 10 or 16 themselves; the branches test 4, 5, 7, 8 and 12, and any
     * other value falls to the else branch of the method being called.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the object each branch casts to its own type, such as DashSource, PluginHandler,
     * StorageConnection or TelemetryData; it is public and mutable, so it can be replaced after
     * construction.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Storage variant: getAvailableBytes measures the volume that holds this connection's store
     * file.
     */
    constructor(b: StorageConnection) {
        kind = 1
        target = b
    }

    /**
     * Module-install variant: kind 16 reaches the else branch of accept, which sends
     * moduleRequest; scope is not kept.
     */
    constructor(scope: ModuleInstallApi, moduleRequest: ApiFeatureRequest) {
        kind = 16
        target = moduleRequest
    }

    /**
     * Registers a MethodChannel on the executor whose handler is a CallbackDispatcher built from
     * this and 4; target stays null for this variant.
     */
    constructor(executor: DartExecutor) {
        kind = 10
        val callback = CallbackDispatcher(this, 4)
        val codec = StandardMethodCodec.INSTANCE
        val channelName = StringDecoder._se_v1("").intern()
        MethodChannel(executor, channelName, codec, null).setMethodCallHandler(callback)
    }

    /**
     * These four return fixed answers that depend on neither kind nor target: the nil scheme UUID,
     * state 1, no crypto config, and false for every MIME type.
     */
    fun getSchemeUuid(): UUID = C.UUID_NIL

    fun getState(): Int = 1

    fun getCryptoConfig(): CryptoConfig? = null

    fun requiresSecureDecoder(method: String?): Boolean = false

    // --- Load callbacks ---

    override fun onLoadCanceled(l: LoadTask, l1: Long, l2: Long, z: Boolean) {
        // The first duration argument and the boolean are ignored; only the second duration is
        // forwarded with the load.
        val load = l as ParsingLoad
        val source = target as DashSource
        source.onManifestCanceled(load, l2)
    }

    /**
     * acquire and release do nothing, so no reference count is kept.
     */
    fun acquire(e: EventDispatcher?) {
    }

    private fun ignoreFailure(throwable: Throwable) {
    }

    fun release(e: EventDispatcher?) {
    }

    /**
     * Writes one fixed debug log line and changes no state.
     */
    override fun onDiagnostic() {
        val message = StringDecoder._se_v1("").intern()
        Log.d(StringDecoder._se_v1("").intern(), message)
    }

    /**
     * Returns the free bytes that StatFs reports for the parent directory of the store's file.
     */
    fun getAvailableBytes(): Long {
        val taskExecutor = target as StorageConnection?
        val prefix = StringDecoder._se_v1("").intern()
        try {
            // A target of another type, or null, raises AssertionError; that is not a
            // RuntimeException, so it escapes the catch below.
            if (taskExecutor !is StorageConnection) {
                throw AssertionError(prefix + taskExecutor)
            }
            // A file with no parent throws NullPointerException here, which the catch below turns
            // into Long.MAX_VALUE.
            val parent = taskExecutor.store.file.parentFile!!
            val path = parent.path
            val availableBytes = StatFs(path).availableBytes
            return availableBytes
        } catch (e: RuntimeException) {
            r6_2.e(
                StringDecoder._se_v1("").intern(),
                StringDecoder._se_v1("").intern(),
                e
            )
            return Long.MAX_VALUE
        }
    }

    // --- Remote service calls ---

    override fun accept(p0: Any?, p1: Any?) {
        when (kind) {
            12 -> {
                // Telemetry branch: the TelemetryData held in target is written to the outgoing
                // data and sent as transaction code 1 with FLAG_ONEWAY, so no reply is awaited.
                val accept = p0 as TelemetryClient
                val completeExecution = p1 as TaskCompletionSource
                val futureTaskAdapter = accept.o() as TelemetryService
                val summary = target as TelemetryData?

                val data = futureTaskAdapter.h()
                ParcelHelper.writeParcelable(data, summary)

                try {
                    futureTaskAdapter.d.transact(1, data, null, IBinder.FLAG_ONEWAY)
                } finally {
                    data.recycle()
                }
                completeExecution.setResult(null)
            }
            else -> {
                // Module-install branch: the completion source is wrapped in a
                // ModuleInstallCallbackStub written as a binder, then the request and a null
                // binder follow; this method does not complete the task itself.
                val e = p0 as ModuleInstallClient
                val manager = p1 as TaskCompletionSource
                val bundle = ModuleInstallCallbackStub(1, manager)
                val intent = e.o() as ModuleInstallService
                val moduleRequest = target as ApiFeatureRequest?

                val data = intent.h()
                ParcelHelper.writeBinder(data, bundle)
                ParcelHelper.writeParcelable(data, moduleRequest)
                data.writeStrongBinder(null)
                intent.i(data, 2)
            }
        }
    }

    /**
     * Dispatches by kind: 7 serves the cursor channel, 8 the platform calls, and any other value
     * the store; each branch replies only when its handler object is present.
     */
    override fun onMethodCall(n: MethodCall, p: Result) {
        val kind = this.kind
        // Starting value, kept when the orientation mask has no case of its own, as with mask 11.
        var requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        // Stays false unless case 13 finds a primary clip whose description has the expected MIME
        // type.
        var hasText = false
        // The same error code is used in every error reply below.
        val errorCode = StringDecoder._se_v1("").intern()

        when (kind) {
            7 -> {
                val prefix = StringDecoder._se_v1("").intern()
                val channel = target as CursorChannel
                // Proceeds only when a cursor handler is attached.
                if ((channel.handler as io.flutter.plugin.mouse.a_2?) != null) {
                    val str = n.method
                    try {
                        // The hash is checked first as a cheap filter, and the string equality
                        // then rules out a colliding name.
                        if (str.hashCode() == -1307105544 && str == StringDecoder._se_v1("").intern()) {
                            val cursor = (n.arguments as HashMap<*, *>)[StringDecoder._se_v1("").intern()] as String?
                            try {
                                (channel.handler as io.flutter.plugin.mouse.a_2).a(cursor)
                            } catch (e: Exception) {
                                // Returning here keeps success from being sent after the error
                                // reply.
                                p.error(errorCode, prefix + e.message, null)
                                return
                            }
                            p.success(true)
                        }
                    } catch (e: Exception) {
                        val text = StringDecoder._se_v1("").intern()
                        p.error(errorCode, text + e.message, null)
                    }
                }
                return
            }
            8 -> {
                val formatPrefix = StringDecoder._se_v1("").intern()
                val b = target as PluginHandler
                // Proceeds only when the platform object in second is present.
                if ((b.second as io.flutter.plugin.platform.l_2?) != null) {
                    val str = n.method
                    val obj = n.arguments
                    try {
                        // Maps the method name to an index from 0 to 14 by hash, then confirms it
                        // with equals; a colliding or unknown name gets -1 and reaches
                        // notImplemented.
                        val idx = when (str.hashCode()) {
                            -1501580720 -> if (str == StringDecoder._se_v1("").intern()) 9 else -1
                            -931781241 -> if (str == StringDecoder._se_v1("").intern()) 14 else -1
                            -766342101 -> if (str == StringDecoder._se_v1("").intern()) 10 else -1
                            -720677196 -> if (str == StringDecoder._se_v1("").intern()) 12 else -1
                            -577225884 -> if (str == StringDecoder._se_v1("").intern()) 6 else -1
                            -548468504 -> if (str == StringDecoder._se_v1("").intern()) 3 else -1
                            -247230243 -> if (str == StringDecoder._se_v1("").intern()) 1 else -1
                            -215273374 -> if (str == StringDecoder._se_v1("").intern()) 0 else -1
                            241845679 -> if (str == StringDecoder._se_v1("").intern()) 7 else -1
                            875995648 -> if (str == StringDecoder._se_v1("").intern()) 13 else -1
                            1128339786 -> if (str == StringDecoder._se_v1("").intern()) 5 else -1
                            1390477857 -> if (str == StringDecoder._se_v1("").intern()) 8 else -1
                            1514180520 -> if (str == StringDecoder._se_v1("").intern()) 11 else -1
                            1674312266 -> if (str == StringDecoder._se_v1("").intern()) 4 else -1
                            2119655719 -> if (str == StringDecoder._se_v1("").intern()) 2 else -1
                            else -> -1
                        }
                        // textKey names the clipboard text field both when it is read (case 11)
                        // and when it is written (case 12).
                        val textKey = StringDecoder._se_v1("").intern()
                        val clipboardService = StringDecoder._se_v1("").intern()
                        when (idx) {
                            // Only CLICK plays a sound; other recognised types succeed without
                            // effect, and an unknown value makes fromValue throw
                            // NoSuchFieldException, which is replied as an error.
                            0 -> {
                                try {
                                    val type = SoundType.fromValue(obj as String?)
                                    val v0Var = (b.second as io.flutter.plugin.platform.l_2).owner as NotificationBuilder
                                    if (type == SoundType.CLICK) {
                                        (v0Var.context as Activity).window.decorView.playSoundEffect(SoundEffectConstants.CLICK)
                                    }
                                    p.success(null)
                                } catch (e: NoSuchFieldException) {
                                    p.error(errorCode, e.message, null)
                                }
                            }
                            1 -> {
                                try {
                                    // An unknown haptic value is replied as an error; a known one
                                    // is passed to m before success.
                                    val type = HapticFeedbackType.fromValue(obj as String?)
                                    (b.second as io.flutter.plugin.platform.l_2).m(type)
                                    p.success(null)
                                } catch (e2: NoSuchFieldException) {
                                    p.error(errorCode, e2.message, null)
                                }
                            }
                            2 -> {
                                try {
                                    // The arguments are a JSONArray of orientation names, and each
                                    // recognised name sets one bit: PORTRAIT_UP 1, LANDSCAPE_LEFT
                                    // 2, PORTRAIT_DOWN 4, LANDSCAPE_RIGHT 8.
                                    val jSONArray = obj as JSONArray
                                    var n2 = 0
                                    var i = 0
                                    for (i2 in 0 until jSONArray.length()) {
                                        val orientation = DeviceOrientation.fromValue(jSONArray.getString(i2))
                                        when (orientation) {
                                            DeviceOrientation.PORTRAIT_UP -> n2 = 1 or n2
                                            DeviceOrientation.PORTRAIT_DOWN -> n2 = 4 or n2
                                            DeviceOrientation.LANDSCAPE_LEFT -> n2 = 2 or n2
                                            DeviceOrientation.LANDSCAPE_RIGHT -> n2 = 8 or n2
                                            else -> {
                                            }
                                        }
                                        // i captures the mask after the first entry that sets any
                                        // bit, which is that entry's single bit, so it records the
                                        // first requested orientation.
                                        if (i == 0) {
                                            i = n2
                                        }
                                    }
                                    // Maps the orientation bitmask (and the first requested one) to a screen orientation constant
                                    if (n2 != 0) {
                                        // With PORTRAIT_UP then LANDSCAPE_LEFT the mask is 3 and i
                                        // is 1, so PORTRAIT is chosen; in the reverse order i is 2
                                        // and LANDSCAPE is chosen. Mask 1 falls to else and gives
                                        // PORTRAIT, 15 gives FULL_USER, 11 keeps USER, and an
                                        // empty or unrecognised list gives UNSPECIFIED.
                                        when (n2) {
                                            2 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                            3, 6, 7, 9, 12, 13, 14 -> {
                                                requestedOrientation = when (i) {
                                                    2 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                                    4 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                                                    8 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                                                    else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                                }
                                            }
                                            4 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                                            5 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                                            8 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                                            10 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                                            11 -> {
                                            }
                                            15 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
                                            else -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                        }
                                    } else {
                                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                                    }
                                    (((b.second as io.flutter.plugin.platform.l_2).owner as NotificationBuilder).context as Activity)
                                        .requestedOrientation = requestedOrientation
                                    p.success(null)
                                } catch (e: JSONException) {
                                    p.error(errorCode, e.message, null)
                                } catch (e: NoSuchFieldException) {
                                    p.error(errorCode, e.message, null)
                                }
                            }
                            3 -> {
                                try {
                                    val jSONObject = obj as JSONObject
                                    val asInt = jSONObject.getInt(StringDecoder._se_v1("").intern())
                                    // Non-zero colours are forced to full alpha, so 0x336699
                                    // becomes 0xFF336699, while 0 stays 0.
                                    val color = if (asInt != 0) asInt or -16777216 else asInt
                                    val string = jSONObject.getString(StringDecoder._se_v1("").intern())
                                    val activity = ((b.second as io.flutter.plugin.platform.l_2).owner as NotificationBuilder).context as Activity
                                    // Below API 28 the deprecated TaskDescription constructor is
                                    // used with no icon; from API 28 on, TaskDescriptions.create
                                    // builds it.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                        @Suppress("DEPRECATION")
                                        activity.setTaskDescription(ActivityManager.TaskDescription(string, null, color))
                                    } else {
                                        activity.setTaskDescription(TaskDescriptions.create(color, string))
                                    }
                                    p.success(null)
                                } catch (e: JSONException) {
                                    p.error(errorCode, e.message, null)
                                }
                            }
                            4 -> {
                                try {
                                    // Both the JSON and the enum lookup failures during parsing
                                    // are replied as errors; the parsed value is passed to k.
                                    val textStyle = obj as JSONArray?
                                    val b2 = PluginHandler.parseSystemUiOverlays(b, textStyle)
                                    (b.second as io.flutter.plugin.platform.l_2).k(b2)
                                    p.success(null)
                                } catch (e: JSONException) {
                                    p.error(errorCode, e.message, null)
                                } catch (e: NoSuchFieldException) {
                                    p.error(errorCode, e.message, null)
                                }
                            }
                            5 -> {
                                try {
                                    val n3 = obj as String?
                                    val i6 = PluginHandler.parseSystemUiMode(b, n3)
                                    (b.second as io.flutter.plugin.platform.l_2).l(i6)
                                    p.success(null)
                                } catch (e: JSONException) {
                                    p.error(errorCode, e.message, null)
                                } catch (e: NoSuchFieldException) {
                                    p.error(errorCode, e.message, null)
                                }
                            }
                            6 -> {
                                val v0Var2 = (b.second as io.flutter.plugin.platform.l_2).owner as NotificationBuilder
                                val decorView = (v0Var2.context as Activity).window.decorView
                                // The listener is built from the builder and the same decor view
                                // it is installed on.
                                decorView.setOnSystemUiVisibilityChangeListener(io.flutter.plugin.platform.c_2(v0Var2, decorView))
                                p.success(null)
                            }
                            7 -> {
                                ((b.second as io.flutter.plugin.platform.l_2).owner as NotificationBuilder).applySystemUi()
                                p.success(null)
                            }
                            8 -> {
                                try {
                                    // A null argument is passed to parseUiOptions unchanged.
                                    val enabledSystemUIMode = PluginHandler.parseUiOptions(b, obj as JSONObject?)
                                    ((b.second as io.flutter.plugin.platform.l_2).owner as NotificationBuilder).applyWindowStyle(enabledSystemUIMode)
                                    p.success(null)
                                } catch (e3: JSONException) {
                                    p.error(errorCode, e3.message, null)
                                } catch (e3: NoSuchFieldException) {
                                    p.error(errorCode, e3.message, null)
                                }
                            }
                            9 -> {
                                // Expects a non-null Boolean; the cast throws otherwise, and the
                                // surrounding try catches only JSONException.
                                val booleanValue = obj as Boolean
                                (((b.second as io.flutter.plugin.platform.l_2).owner as NotificationBuilder).source as PlatformDelegate)
                                    .setEnabled(booleanValue)
                                p.success(null)
                            }
                            10 -> {
                                val v0Var3 = (b.second as io.flutter.plugin.platform.l_2).owner as NotificationBuilder
                                // The delegate handles back first; only when handleBack returns
                                // false does the activity's back dispatcher run, or finish for an
                                // activity that is not a ComponentActivity.
                                if (!(v0Var3.source as PlatformDelegate).handleBack()) {
                                    val activity2 = v0Var3.context as Activity
                                    if (activity2 is ComponentActivity) {
                                        activity2.onBackPressedDispatcher.onBackPressed()
                                    } else {
                                        activity2.finish()
                                    }
                                }
                                p.success(null)
                            }
                            11 -> {
                                // A null argument leaves contentFormat null; a non-null value
                                // returned by e is wrapped in a JSONObject under textKey, and null
                                // is replied as null.
                                val str2 = obj as String?
                                var contentFormat: ClipboardContentFormat? = null
                                if (str2 != null) {
                                    try {
                                        contentFormat = ClipboardContentFormat.fromValue(str2)
                                    } catch (e4: NoSuchFieldException) {
                                        p.error(errorCode, formatPrefix + str2, null)
                                    }
                                }
                                val e2 = (b.second as io.flutter.plugin.platform.l_2).e(contentFormat)
                                if (e2 != null) {
                                    val jSONObject2 = JSONObject()
                                    jSONObject2.put(textKey, e2)
                                    p.success(jSONObject2)
                                } else {
                                    p.success(null)
                                }
                            }
                            12 -> {
                                // The arguments must be a JSONObject holding textKey; getString
                                // throws JSONException when it is missing, and the outer catch
                                // replies with that error.
                                val string2 = (obj as JSONObject).getString(textKey)
                                val systemService = (((b.second as io.flutter.plugin.platform.l_2).owner as NotificationBuilder).context as Activity)
                                    .getSystemService(clipboardService) as ClipboardManager
                                val newPlainText = ClipData.newPlainText(StringDecoder._se_v1("").intern(), string2)
                                systemService.setPrimaryClip(newPlainText)
                                p.success(null)
                            }
                            13 -> {
                                val clipboardManager2 = (((b.second as io.flutter.plugin.platform.l_2).owner as NotificationBuilder).context as Activity)
                                    .getSystemService(clipboardService) as ClipboardManager
                                // A primary clip and its description must both exist before the
                                // MIME check; otherwise hasText stays false.
                                if (clipboardManager2.hasPrimaryClip()) {
                                    val primaryClipDescription = clipboardManager2.primaryClipDescription
                                    if (primaryClipDescription != null) {
                                        hasText = primaryClipDescription.hasMimeType(StringDecoder._se_v1("").intern())
                                    }
                                }
                                val jSONObject3 = JSONObject()
                                jSONObject3.put(StringDecoder._se_v1("").intern(), hasText)
                                p.success(jSONObject3)
                            }
                            14 -> {
                                val content = obj as String?
                                val v0Var4 = (b.second as io.flutter.plugin.platform.l_2).owner as NotificationBuilder
                                // Builds an intent carrying content as an extra and shows it
                                // through a system chooser with no title.
                                val intent = Intent()
                                intent.action = StringDecoder._se_v1("").intern()
                                intent.type = StringDecoder._se_v1("").intern()
                                intent.putExtra(StringDecoder._se_v1("").intern(), content)
                                (v0Var4.context as Activity).startActivity(Intent.createChooser(intent, null))
                                p.success(null)
                            }
                            else -> {
                                // Reached for index -1, meaning the name had no matching hash or
                                // failed the equality check.
                                p.notImplemented()
                            }
                        }
                    } catch (e: JSONException) {
                        // The outer catch turns any JSONException not handled by a case into an
                        // error reply with a prefixed message.
                        val prefix = StringDecoder._se_v1("").intern()
                        p.error(errorCode, prefix + e.message, null)
                    }
                }
                return
            }
            else -> {
                // Store branch: two method names are recognised and every other name gets
                // notImplemented.
                val b = target as PluginHandler
                if ((b.second as StoreHandler?) != null) {
                    val str = n.method
                    val obj = n.arguments
                    if (str != StringDecoder._se_v1("").intern()) {
                        if (str != StringDecoder._se_v1("").intern()) {
                            p.notImplemented()
                        } else {
                            try {
                                // The map from readAll is sent back as is; an
                                // IllegalStateException becomes an error reply.
                                val map = (b.second as StoreHandler).readAll()
                                p.success(map)
                            } catch (e: IllegalStateException) {
                                p.error(errorCode, e.message, null)
                            }
                        }
                    } else {
                        try {
                            // The arguments must be a list of at least three items, two nullable
                            // strings and a Boolean; handle receives the result object and replies
                            // itself, and only IllegalStateException is caught here.
                            val list = obj as ArrayList<*>
                            val first = list[0] as String?
                            val second = list[1] as String?
                            val booleanValue = list[2] as Boolean
                            (b.second as StoreHandler).handle(first, second, booleanValue, p)
                        } catch (e: IllegalStateException) {
                            p.error(errorCode, e.message, null)
                        }
                    }
                }
                return
            }
        }
    }

    override fun onSuccess(value: Any?) {
        // Kind 5 runs the pending task, kind 4 ignores the value, and any other kind treats the
        // value as encoder input to finish.
        when (kind) {
            5 -> {
                value as Void?
                (target as PendingTask).run()
            }
            4 -> {
                value as Void?
            }
            else -> {
                val captureSession = value as EncoderInput
                val encoder = target as androidx.camera.video.internal.encoder.f_2
                // The order matters: the timestamp is taken first, a canceled input aborts with
                // IllegalStateException before it is flagged, and endOfStream is set before submit
                // so the submitted input carries the flag.
                captureSession.setTimestamp(encoder.timeProvider.uptimeUs())
                if (captureSession.canceled.get()) {
                    throw IllegalStateException(StringDecoder._se_v1("").intern())
                }
                captureSession.endOfStream = true
                captureSession.submit()
                // The termination future is watched on the encoder's executor by a
                // CallbackDispatcher built from this with 9.
                FutureChains.addCallback(
                    FutureChains.wrap(captureSession.terminationFuture),
                    CallbackDispatcher(this, 9),
                    encoder.executor
                )
            }
        }
    }

    @Throws(Exception::class)
    override fun onFailure(unexpectedException: Throwable) {
        // Kind 4 closes its resource, kind 5 ignores the failure, and any other kind reports it to
        // the encoder with code 0.
        when (kind) {
            4 -> {
                (target as CloseableResource).close()
            }
            5 -> {
            }
            else -> {
                val encoder = target as androidx.camera.video.internal.encoder.f_2
                encoder.handleEncodeError(0, StringDecoder._se_v1("").intern(), unexpectedException)
            }
        }
    }

    // --- Profile installation results ---

    override fun onResult(code: Int, data: Any?) {
        // Each known profile-installer code maps to its own message; an unknown code logs an empty
        // message.
        val message: String = when (code) {
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> StringDecoder._se_v1("").intern()
            ProfileInstaller.RESULT_ALREADY_INSTALLED -> StringDecoder._se_v1("").intern()
            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> StringDecoder._se_v1("").intern()
            ProfileInstaller.RESULT_NOT_WRITABLE -> StringDecoder._se_v1("").intern()
            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> StringDecoder._se_v1("").intern()
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> StringDecoder._se_v1("").intern()
            ProfileInstaller.RESULT_IO_EXCEPTION -> StringDecoder._se_v1("").intern()
            ProfileInstaller.RESULT_PARSE_EXCEPTION -> StringDecoder._se_v1("").intern()
            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> StringDecoder._se_v1("").intern()
            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> StringDecoder._se_v1("").intern()
            else -> ""
        }
        val tag = StringDecoder._se_v1("").intern()

        // The three failure codes log at error level with data as the throwable, so data must then
        // be a Throwable or null or the cast throws; other codes log at debug level. In both cases
        // the receiver then gets the code.
        if (code != ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND && code != ProfileInstaller.RESULT_IO_EXCEPTION && code != ProfileInstaller.RESULT_PARSE_EXCEPTION) {
            Log.d(tag, message)
        } else {
            Log.e(tag, message, data as Throwable?)
        }

        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Returns target as the session error, or null when target is null.
     */
    fun getError(): DrmSessionException? = target as DrmSessionException?

    // --- Manifest load handling ---

    override fun onLoadCompleted(l: LoadTask, j2: Long, j3: Long) {
        // Reconciles a freshly loaded manifest with the current one, rejecting stale dynamic
        // manifests, and otherwise commits it, updates the URI and either starts clock sync or
        // processes it.
        val load = l as ParsingLoad
        val source = target as DashSource
        // j2 is the load's end time and j3 its duration, as loadStartMs and loadEndMs below show.
        val loadEventInfo = LoadInfo(j3)

        source.events.loadCompleted(loadEventInfo, load.dataType, C.TRACK_TYPE_UNKNOWN, null, C.SELECTION_REASON_UNKNOWN, null, C.TIME_UNSET, C.TIME_UNSET)

        val manifest = load.result as StreamManifest

        val previousManifest = source.manifest
        // Zero when there is no earlier manifest, so the first load removes nothing.
        val oldPeriodCount = if (previousManifest == null) 0 else previousManifest.periods.size

        // The new manifest must have at least one period.
        val latestPeriodStartTimeMs = manifest.period(0).startMs

        var removedPeriodCount = 0
        // source.manifest is still the previous manifest here. Old periods starting before the new
        // first period are counted: old starts 0, 10000 and 20000 against a new first start of
        // 10000 give 1.
        while (removedPeriodCount < oldPeriodCount && source.manifest.period(removedPeriodCount).startMs < latestPeriodStartTimeMs) {
            removedPeriodCount++
        }

        if (manifest.dynamic) {
            var reload = true
            // When more old periods remain than the new manifest holds, the new one is treated as
            // older and a reload is requested.
            if (oldPeriodCount - removedPeriodCount <= manifest.periods.size) {
                val lastPublishTimeUs = source.lastPublishTimeUs
                // Accepted when no publish time is known yet, or when the new one converted from
                // ms to µs is strictly later; for example 2000 ms becomes 2000000 µs and must
                // exceed the stored value. Acceptance resets the stale counter.
                if (lastPublishTimeUs == C.TIME_UNSET || manifest.publishTimeMs * 1000L > lastPublishTimeUs) {
                    source.staleReloadAttempts = 0
                    reload = false
                } else {
                    val tag = StringDecoder._se_v1("").intern()
                    val prefix = StringDecoder._se_v1("").intern()
                    Logger.warn(
                        tag,
                        StringBuilder(prefix).append(manifest.publishTimeMs).append(StringDecoder._se_v1("").intern())
                            .append(source.lastPublishTimeUs).toString()
                    )
                }
            } else {
                Logger.warn(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern())
            }
            if (reload) {
                // The counter is compared before it is incremented: with a minimum of 3 retries,
                // stale manifests 1 to 3 reload after 0, 1000 and 2000 ms, and the fourth sets
                // DashManifestStaleException; the delay is capped at 5000 ms.
                if (source.staleReloadAttempts++ < source.errorPolicy.minRetryCount(load.dataType)) {
                    val delay = Math.min((source.staleReloadAttempts - 1) * 1000, 5000).toLong()
                    source.handler.postDelayed(source.refreshTask, delay)
                    return
                }
                // In both stale outcomes the new manifest is discarded and no other source state
                // changes.
                source.fatalError = DashManifestStaleException()
                return
            }
        }

        source.manifest = manifest
        // loadPending can only be cleared here, never set: a static manifest clears it and a
        // dynamic one keeps its current value.
        source.loadPending = manifest.dynamic and source.loadPending
        // A load ending at 50000 ms after 300 ms gives loadStartMs 49700 and loadEndMs 50000.
        source.loadStartMs = j2 - j3
        source.loadEndMs = j2
        // Adds the number of dropped periods to the running id offset.
        source.periodIdOffset += removedPeriodCount

        // The URI is replaced only if it is still the very object this load requested, by
        // reference comparison, so a URI set meanwhile by another thread is kept. The manifest's
        // own location wins, otherwise the last URI the load opened is used.
        synchronized(source.uriLock) {
            if (load.request.uri === source.manifestUri) {
                val newUri = source.manifest.location
                source.manifestUri = newUri ?: load.statsSource.lastOpenedUri
            }
        }

        val currentManifest = source.manifest
        // Clock sync is attempted only for dynamic manifests whose offset is still unknown; every
        // other manifest is processed directly.
        if (currentManifest.dynamic && source.clockOffsetMs == C.TIME_UNSET) {
            val utcTimingElement = currentManifest.timing
            if (utcTimingElement != null) {
                val schemeIdUri = utcTimingElement.scheme
                if (Utils.equal(schemeIdUri, StringDecoder._se_v1("").intern()) ||
                    Utils.equal(schemeIdUri, StringDecoder._se_v1("").intern())
                ) {
                    try {
                        // The offset is the parsed server time minus the local load end time, so a
                        // server time 120 ms ahead of loadEndMs gives 120; a parse failure goes to
                        // onTimingError instead.
                        source.clockOffsetMs = Utils.parseDateTime(utcTimingElement.value) - source.loadEndMs
                        source.processManifest(true)
                    } catch (e: ParserException) {
                        source.onTimingError(e)
                    }
                } else if (Utils.equal(schemeIdUri, StringDecoder._se_v1("").intern()) ||
                    Utils.equal(schemeIdUri, StringDecoder._se_v1("").intern())
                ) {
                    // These schemes fetch the time from the element's URI with a DateParser;
                    // TimingCallback(source) receives the result, and a load-started event is
                    // reported.
                    val parser = DateParser()
                    val reader = source.dataReader
                    val uri = Uri.parse(utcTimingElement.value)
                    val timingLoad = ParsingLoad(reader, uri, C.DATA_TYPE_TIME_SYNCHRONIZATION, parser)
                    val callback = TimingCallback(source)
                    source.loader.startLoading(timingLoad, callback, 1)
                    val eventInfo = LoadInfo(timingLoad.request)
                    source.events.loadStarted(eventInfo, timingLoad.dataType, C.TRACK_TYPE_UNKNOWN, null, C.SELECTION_REASON_UNKNOWN, null, C.TIME_UNSET, C.TIME_UNSET)
                } else if (Utils.equal(schemeIdUri, StringDecoder._se_v1("").intern()) ||
                    Utils.equal(schemeIdUri, StringDecoder._se_v1("").intern())
                ) {
                    // Same as the branch above, except that the fetched body is parsed with
                    // ValueParser(23).
                    val parser = ValueParser(23)
                    val reader = source.dataReader
                    val uri = Uri.parse(utcTimingElement.value)
                    val timingLoad = ParsingLoad(reader, uri, C.DATA_TYPE_TIME_SYNCHRONIZATION, parser)
                    val callback = TimingCallback(source)
                    source.loader.startLoading(timingLoad, callback, 1)
                    val eventInfo = LoadInfo(timingLoad.request)
                    source.events.loadStarted(eventInfo, timingLoad.dataType, C.TRACK_TYPE_UNKNOWN, null, C.SELECTION_REASON_UNKNOWN, null, C.TIME_UNSET, C.TIME_UNSET)
                } else if (Utils.equal(schemeIdUri, StringDecoder._se_v1("").intern()) ||
                    Utils.equal(schemeIdUri, StringDecoder._se_v1("").intern())
                ) {
                    source.skipTiming()
                } else {
                    // An unrecognised scheme is reported to onTimingError as an IOException.
                    source.onTimingError(IOException(StringDecoder._se_v1("").intern()))
                }
            } else {
                // A dynamic manifest with no timing element skips synchronisation.
                source.skipTiming()
            }
        } else {
            source.processManifest(true)
        }
    }

    /**
     * i is the error count for this load: retryable errors wait min((i - 1) * 1000, 5000) ms, so
     * the first error retries at once, the third after 2000 ms, and the sixth onward after 5000
     * ms.
     */
    override fun onLoadError(l: LoadTask, j2: Long, j3: Long, e: IOException, i: Int): RetryAction {
        val load = l as ParsingLoad
        val source = target as DashSource
        val eventInfo = LoadInfo(j3)
        val dataType = load.dataType

        val retryDelay: Long
        // Parse errors, missing files, refused cleartext traffic, unexpected loader errors and
        // position-out-of-range errors are not retried and yield FATAL.
        if (e !is ParserException && e !is FileNotFoundException &&
            e !is CleartextNotPermittedException &&
            e !is UnexpectedLoaderException &&
            !DataSourceException.isCausedByPositionOutOfRange(e)
        ) {
            retryDelay = Math.min((i - 1) * 1000, 5000).toLong()
        } else {
            retryDelay = C.TIME_UNSET
        }

        val action: RetryAction
        if (retryDelay == C.TIME_UNSET) {
            action = TaskLoader.FATAL
        } else {
            action = RetryAction(0, retryDelay, false)
        }

        // The error event marks the load as canceled exactly when no retry follows.
        val wasCanceled = !action.isRetry()
        source.events.loadError(eventInfo, dataType, e, wasCanceled)
        return action
    }
}
