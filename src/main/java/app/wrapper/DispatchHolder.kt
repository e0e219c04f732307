/*
 * Packs many unrelated platform callbacks and adapters into one class, where the integer code
 * picks the role and the single target field holds the object that role works on. Each constructor
 * sets code and fills target: a content info, a quirk, a fragment manager, an input stream, shared
 * preferences, a load listener, a camera recording or session, and so on. The interface methods
 * cast target back to the type their role expects, so calling a method that does not match how the
 * instance was built fails with a ClassCastException. Static helpers turn JSON into plain lists
 * and maps, and the preference entry reader uses them.
 */
package app.wrapper

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.ContentInfo
import androidx.biometric.R
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.camera.core.impl.Quirks
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import apkmanager.stringen.v1.Hed77d8aa
import assertions.Expect
import auth.AuthFragment
import auth.AuthViewModel
import auth.ShowPromptTask
import flutter.audio.StreamHandlerProxy
import checks.Verify
import com.google.android.gms.internal.mlkit_vision_barcode.he_2
import com.google.android.gms.internal.mlkit_vision_barcode.id_2
import com.google.android.gms.internal.mlkit_vision_common.r6_2
import common.Capability
import crypto.CipherEngines
import crypto.EngineSource
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.EventChannel.StreamHandler
import com.google.common.util.concurrent.FutureCallback
import gating.LoadState
import holders.InputContentHolder
import imageheader.ByteReader
import inject.InstanceSource
import inputcontent.PlatformInputContent
import listeners.ListenerHolder
import loadevents.LoadListener
import androidx.media3.exoplayer.upstream.Loader.Callback
import androidx.media3.exoplayer.upstream.Loader.LoadErrorAction
import androidx.media3.exoplayer.upstream.Loader.Loadable
import androidx.media3.exoplayer.upstream.Loader
import options.Settings
import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface
import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.TracingControllerBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import persistence.DatabaseSchema
import provision.ValueProvider
import quirks.QuirkSource
import scanner.CaptureController
import scanner.ScanCallback
import scanner.ScanResult
import androidx.biometric.BiometricManager
import state.StateStore
import androidx.media3.extractor.text.Subtitle
import androidx.lifecycle.ViewModelProvider
import values.ValueSlot
import android.webkit.WebView
import androidx.webkit.internal.WebViewProviderFactory
import java.io.IOException
import java.io.InputStream
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import javax.crypto.NoSuchPaddingException

/**
 * Multi-purpose holder: [code] selects the role an instance plays and what [target] holds.
 */
class DispatchHolder : ContentInfoAccess, WebViewProviderFactory, ByteReader, Callback<Loadable>, ScanCallback, Subtitle,
    InstanceSource, EngineSource, StreamHandler, FutureCallback<Any?>, Capability {

    /**
     * Set once at construction. Only onSuccess, onFailure, onCancel, onListen and toString branch
     * on it; every other method relies only on the runtime type of target.
     */
    @JvmField
    val code: Int

    /**
     * Mutable on purpose: getPreferences fills it lazily, and onListen and onCancel replace it
     * when code is 14.
     */
    @JvmField
    var target: Any? = null

    /**
     * Any kind not listed here, including codes that other constructors use, gets a fresh
     * StateStore. Kinds 22 and 24 may store null when the device quirk list lacks that quirk.
     */
    constructor(kind: Int) {
        this.code = kind
        when (kind) {
            // Kind 20 nests a kind 21 holder, so target.target is a ValueSlot; clear() depends on
            // exactly this two-level shape.
            20 -> target = DispatchHolder(21)
            21 -> target = ValueSlot()
            22 -> target = QuirkSource.DEVICE.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            24 -> {
                val quirk = QuirkSource.DEVICE.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
                target = quirk
            }
            else -> target = StateStore()
        }
    }

    /**
     * Leaves target null. getInstance builds its kind 2 holder this way, and getPreferences later
     * fills target on first use.
     */
    constructor(kind: Int, unused: Boolean) {
        this.code = kind
    }

    /**
     * The platform class is used from API 25 (N_MR1) up; older devices get the holder class with
     * the same three values.
     */
    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        this.code = 28
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            target = PlatformInputContent(contentUri, description, linkUri)
        } else {
            target = InputContentHolder(contentUri, 4, description, linkUri)
        }
    }

    /**
     * Code 25: getClip, getSource, getFlags, getWrapped and toString all read this ContentInfo.
     */
    constructor(info: ContentInfo) {
        this.code = 25
        target = info
    }

    /**
     * Kind 23 looks up CaptureSessionOnClosedNotCalledQuirk and any other kind looks up
     * IncorrectJpegMetadataQuirk; the result is null when quirks lacks it.
     */
    constructor(quirks: Quirks, kind: Int) {
        this.code = kind
        when (kind) {
            23 -> target = quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java) as CaptureSessionOnClosedNotCalledQuirk?
            else -> target = quirks.get(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
        }
    }

    /**
     * Code 9 sets up the authentication role that authenticate() later uses. A null activity or
     * executor throws before anything is stored.
     */
    constructor(activity: FragmentActivity?, executor: Executor?, callback: androidx.biometric.BiometricPrompt.AuthenticationCallback?) {
        this.code = 9
        if (activity == null) {
            throw IllegalArgumentException(Hed77d8aa._se_v1("").intern())
        }
        if (executor == null) {
            throw IllegalArgumentException(Hed77d8aa._se_v1("").intern())
        }
        val supportFragmentManager = activity.supportFragmentManager
        val viewModelStore = activity.viewModelStore
        val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        val resolver = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = AuthViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException(Hed77d8aa._se_v1("").intern())
        // The view model key is a fixed prefix plus the qualified class name, so every holder
        // built on the same activity shares one AuthViewModel, and the executor and callback of
        // the last construction win.
        val viewModel = resolver.get(
            Hed77d8aa._se_v1("").intern() + qualifiedName,
            AuthViewModel::class.java
        ) as AuthViewModel
        // authenticate() casts target back to this FragmentManager.
        this.target = supportFragmentManager
        viewModel.executor = executor
        viewModel.callback = callback
    }

    /**
     * Code 26 keeps only the listener; settings is not stored.
     */
    constructor(listener: ListenerHolder?, settings: Settings?) {
        this.code = 26
        this.target = listener
    }

    /**
     * Generic form: the caller must pass a target whose type matches the methods that will be
     * called, such as an InputStream for the byte reader methods or a LoadListener for the loader
     * callbacks.
     */
    constructor(target: Any?, kind: Int) {
        this.code = kind
        this.target = target
    }

    companion object {
        @JvmField
        var instance: DispatchHolder? = null

        /**
         * Creates one kind 2 holder on the first call and returns that same object on every later
         * call.
         */
        @JvmStatic
        fun getInstance(): DispatchHolder {
            if (instance == null) {
                instance = DispatchHolder(2, false)
            }
            return instance!!
        }

        /** Converts a JSON array into lists and maps, recursively. */
        @JvmStatic
        @Throws(JSONException::class)
        fun toList(array: JSONArray): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            var index = 0
            while (index < array.length()) {
                // Nested arrays and objects are converted recursively; strings, numbers, booleans
                // and JSONObject.NULL are added unchanged. Example: [1,[2],{"a":3}] becomes [1,
                // [2], {a=3}].
                var value: Any = array.get(index)
                if (value is JSONArray) {
                    value = toList(value)
                } else if (value is JSONObject) {
                    value = toMap(value)
                }
                list.add(value)
                index++
            }
            return list
        }

        /** Converts a JSON object into maps and lists, recursively. */
        @JvmStatic
        @Throws(JSONException::class)
        fun toMap(jsonObject: JSONObject): HashMap<Any?, Any?> {
            // Key order from the JSONObject is not kept, because the result is a HashMap.
            // Recursion depth equals the nesting depth of the JSON.
            val map = HashMap<Any?, Any?>()
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                var value: Any = jsonObject.get(key)
                if (value is JSONArray) {
                    value = toList(value)
                } else if (value is JSONObject) {
                    value = toMap(value)
                }
                map[key] = value
            }
            return map
        }
    }

    /**
     * Code 16 ignores success. Every other code treats target as the video recorder, logs, and
     * moves it to the recorder's V state.
     */
    override fun onSuccess(result: Any?) {
        when (code) {
            16 -> return
            else -> {
                r6_2.d(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern())
                val recorder = target as androidx.camera.video.g_2
                recorder.setState(recorder.V)
            }
        }
    }

    /**
     * This subtitle has a single event at time 0 (see getEventTime), so any time before 0 returns
     * index 0, and 0 or later returns -1, meaning no later event.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        if (timeUs < 0L) {
            return 0
        }
        return -1
    }

    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * In the WebView provider factory role, target is the boundary factory and every getter below
     * forwards to it.
     */
    override fun getWebViewFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun getWrapped(): ContentInfo {
        return target as ContentInfo
    }

    /**
     * For code 16, target is a camera session, and the whole check runs under session.a so that
     * the state cannot change between reading it and releasing.
     */
    override fun onFailure(error: Throwable) {
        when (code) {
            16 -> {
                val prefix = Hed77d8aa._se_v1("").intern()
                val session = target as androidx.camera.camera2.internal.m_2
                synchronized(session.a) {
                    session.opener.stop()
                    val ordinal = session.state.ordinal
                    // Only states 4..6 report the failure and close the session.
                    if ((ordinal == 4 || ordinal == 5 || ordinal == 6) && error !is CancellationException) {
                        // A CancellationException is skipped and never logged or released, so only
                        // real failures in those three states close the session.
                        r6_2.e(
                            Hed77d8aa._se_v1("").intern(),
                            StringBuilder(prefix).append(session.state).toString(),
                            error
                        )
                        session.release()
                    }
                }
            }
            else -> {
                // For every other code, target is the recorder, and an active recording is
                // required before its F flag is read.
                val recorder = target as androidx.camera.video.g_2
                val hasRecording = recorder.activeRecording != null
                Verify.check(Hed77d8aa._se_v1("").intern(), hasRecording)
                if (!recorder.activeRecording.F) {
                    r6_2.d(
                        Hed77d8aa._se_v1("").intern(),
                        StringBuilder(Hed77d8aa._se_v1("").intern()).append(error).toString()
                    )
                    // The next state depends only on whether a recording is pending: 6 when one is
                    // pending, 8 when none is.
                    recorder.setState(if (recorder.pendingRecording == null) 8 else 6)
                }
            }
        }
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    /**
     * Builds a new DatabaseSchema on each call, using the Context from the wrapped provider and
     * the current DatabaseSchema.schemaVersion.
     */
    override fun get(): Any? {
        val context = (target as ValueProvider).get() as Context
        val intValue: Int = Integer.valueOf(DatabaseSchema.schemaVersion)
        return DatabaseSchema(intValue, context, Hed77d8aa._se_v1("").intern())
    }

    /**
     * castToSuppLibClass wraps the handler from the boundary factory in the requested interface;
     * the !! throws if it returns null.
     */
    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            DropDataContentProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).dropDataProvider
        )!!
    }

    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        )!!
    }

    @Throws(java.io.EOFException::class)
    override fun getUInt16(): Int {
        // Big-endian: Kotlin evaluates the left operand first, so the first byte becomes the high
        // half. Example: bytes 0x12 then 0x34 give 0x1234 = 4660.
        return getUInt8().toInt() shl 8 or getUInt8().toInt()
    }

    @Throws(java.io.EOFException::class)
    override fun getUInt8(): Short {
        // InputStream.read returns 0..255 or -1, so the returned Short is always in 0..255.
        val read = (target as InputStream).read()
        if (read == -1) {
            throw java.io.EOFException()
        }
        return read.toShort()
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        )!!
    }

    // The rest of the served provider factory: each casts the WebView provider's handler as the adapter does.
    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
        WebViewProviderBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).createWebView(webView))!!

    override fun getServiceWorkerController(): ServiceWorkerControllerBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
        ServiceWorkerControllerBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).serviceWorkerController)!!

    override fun getTracingController(): TracingControllerBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
        TracingControllerBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).tracingController)!!

    override fun getProxyController(): ProxyControllerBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
        ProxyControllerBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).proxyController)!!

    override fun getProfileStore(): ProfileStoreBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
        ProfileStoreBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).profileStore)!!

    /** Adds the authentication fragment if it is missing and starts the prompt. */
    fun authenticate(promptInfo: PromptInfo?) {
        // Only works on a code 9 holder, whose target is the FragmentManager.
        if (promptInfo == null) {
            throw IllegalArgumentException(Hed77d8aa._se_v1("").intern())
        }
        val fragmentManager = target as FragmentManager?
        val tag = Hed77d8aa._se_v1("").intern()
        if (fragmentManager == null) {
            Log.e(tag, Hed77d8aa._se_v1("").intern())
            return
        }
        // After the state is saved, adding the fragment would be unsafe, so the call logs and
        // returns without prompting.
        if (fragmentManager.isStateSaved) {
            Log.e(tag, Hed77d8aa._se_v1("").intern())
            return
        }
        val manager = target as FragmentManager
        val fragmentTag = Hed77d8aa._se_v1("").intern()
        var fragment = manager.findFragmentByTag(fragmentTag) as AuthFragment?
        if (fragment == null) {
            fragment = AuthFragment()
            // Running pending transactions right away attaches the new fragment, so
            // fragment.activity below is already available.
            manager.beginTransaction().add(fragment, fragmentTag).commitAllowingStateLoss()
            manager.executePendingTransactions()
        }
        val activity = fragment.activity
        if (activity == null) {
            Log.e(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern())
            return
        }
        val viewModel = fragment.viewModel
        viewModel.promptInfo = promptInfo
        val requested = promptInfo.allowedAuthenticators
        // A value of 0 means no authenticators were requested, so the request falls back to
        // BIOMETRIC_WEAK. Only a BIOMETRIC_STRONG request below API 30 (R) gets a crypto object
        // from he_2.a().
        val authenticators = if (requested == 0) BiometricManager.Authenticators.BIOMETRIC_WEAK else requested
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && authenticators == BiometricManager.Authenticators.BIOMETRIC_STRONG) {
            viewModel.cryptoObject = he_2.a()
        } else {
            viewModel.cryptoObject = null
        }
        if (fragment.isCredentialAllowed()) {
            fragment.viewModel.credentialDescription = fragment.getString(R.string.confirm_device_credential_password)
        } else {
            fragment.viewModel.credentialDescription = null
        }
        // When credentials are allowed and canAuthenticate(255) returns anything other than 0, the
        // device credential prompt is shown instead of the biometric one.
        if (fragment.isCredentialAllowed() && BiometricManager.from(activity).canAuthenticate(255) != 0) {
            fragment.viewModel.awaitingCredential = true
            fragment.showCredentialPrompt()
            return
        }
        if (fragment.viewModel.shouldDelayShow) {
            // When the view model asks for a delay, the prompt is shown 600 ms later through the
            // fragment's handler.
            fragment.handler.postDelayed(ShowPromptTask(fragment), 600L)
            return
        }
        fragment.showPrompt()
    }

    /**
     * Cancellation needs no handling in this role.
     */
    override fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {}

    /**
     * Only valid for a kind 20 holder: it clears the ValueSlot inside the nested kind 21 holder.
     */
    fun clear() {
        ((target as DispatchHolder).target as ValueSlot).set(null)
    }

    override fun getEventTime(index: Int): Long {
        // Only index 0 exists, because getEventTimeCount returns 1.
        Expect.checkArgument(index == 0)
        return 0L
    }

    override fun onResultPoints(points: List<*>?) {}

    /**
     * Pausing the barcode view first stops further frames from being decoded while the result is
     * delivered. The beep then plays, and the result is posted to the controller's handler along
     * with this holder and 19.
     */
    override fun onScanResult(result: ScanResult?) {
        val controller = target as CaptureController
        controller.scannerView.barcodeView.pause()
        controller.beepManager.playBeepSoundAndVibrate()
        controller.handler.post(dev.steenbakker.mobile_scanner.j_2(this, 19, result))
    }

    /** Reads the stored JSON for [key] and wraps it together with the key. */
    fun loadEntry(key: String): HashMap<Any?, Any?>? {
        val json = getPreferences().getString(key, null)
        if (json != null) {
            try {
                val result = HashMap<Any?, Any?>(1)
                val values = toMap(JSONObject(json))
                values[Hed77d8aa._se_v1("").intern()] = key
                result[Hed77d8aa._se_v1("").intern()] = values
                return result
            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }
        }
        return null
    }

    override fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val listener = target as LoadListener
        // The flag is read under LoadState.lock, so the check sees a consistent value even when
        // another thread changes it.
        val loadingAllowed = synchronized(LoadState.lock) {
            LoadState.loadingAllowed
        }
        if (!loadingAllowed) {
            // When loading is no longer allowed, the owner gets an IOException that wraps a
            // ConcurrentModificationException, and onLoaded is not called.
            val error = IOException(ConcurrentModificationException())
            listener.owner.onError(error)
            return
        }
        listener.onLoaded()
    }

    override fun onCancel(arguments: Any?) {
        when (code) {
            // Code 14 keeps the sink in target itself, so cancelling drops it; other codes clear
            // the proxy's sink instead.
            14 -> target = null
            else -> (target as StreamHandlerProxy).eventSink = null
        }
    }

    override fun onListen(arguments: Any?, events: EventSink?) {
        when (code) {
            // Code 14 replaces target with the sink, or with null; other codes forward the sink to
            // the StreamHandlerProxy held in target.
            14 -> target = events as EventSink?
            else -> (target as StreamHandlerProxy).eventSink = events as EventSink?
        }
    }

    /**
     * target holds the cue list, and a null target gives an empty list. Negative times always give
     * an empty list.
     */
    override fun getCues(timeUs: Long): List<androidx.media3.common.text.Cue> {
        if (timeUs >= 0L) {
            @Suppress("UNCHECKED_CAST")
            return (target ?: Collections.EMPTY_LIST) as List<androidx.media3.common.text.Cue>
        }
        return Collections.emptyList()
    }

    override fun onLoadError(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): LoadErrorAction {
        (target as LoadListener).owner.onError(error)
        // Every load error goes to the owner once, and DONT_RETRY stops the Loader from trying
        // again.
        return Loader.DONT_RETRY
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(algorithm: String?): Any? {
        // Forwards the algorithm name to the cipher engines, with null as the second argument.
        return (target as CipherEngines).create(algorithm, null)
    }

    @Throws(java.io.EOFException::class)
    override fun read(buffer: ByteArray?, byteCount: Int): Int {
        var total = 0
        var count = 0
        while (total < byteCount) {
            count = (target as InputStream).read(buffer, total, byteCount - total)
            if (count == -1) {
                break
            }
            total += count
        }
        // EOF is thrown only when the stream ended before any byte was read. A byteCount of 0
        // never enters the loop and returns 0.
        if (total == 0 && count == -1) {
            throw java.io.EOFException()
        }
        return total
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    /**
     * Negative counts skip nothing. The result is how many bytes were actually passed: for
     * example, asking for 100 with only 30 bytes left returns 30.
     */
    override fun skip(total: Long): Long {
        val stream = target as InputStream
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            var skipped = stream.skip(remaining)
            if (skipped <= 0L) {
                // skip() made no progress; fall back to reading a single byte.
                if (stream.read() == -1) {
                    break
                }
                // The single byte that was read counts as one skipped byte.
                skipped = 1L
            }
            remaining -= skipped
        }
        return total - remaining
    }

    override fun toString(): String {
        return when (code) {
            // Code 25 wraps the ContentInfo's text between two fixed strings; every other code
            // uses the default toString.
            25 -> StringBuilder(Hed77d8aa._se_v1("").intern())
                .append(target as ContentInfo)
                .append(Hed77d8aa._se_v1("").intern())
                .toString()
            else -> super.toString()
        }
    }

    /** Lazily opens the shared preferences this holder works on. */
    fun getPreferences(): SharedPreferences {
        // On the first call, a null target is replaced with the private (mode 0) preferences file,
        // and later calls reuse it.
        if (target as SharedPreferences? == null) {
            target = id_2.a.getSharedPreferences(Hed77d8aa._se_v1("").intern(), 0)
        }
        return target as SharedPreferences
    }

    /** Removes [key] and drops it from the stored key index. */
    fun removeEntry(key: String) {
        // Deletes the entry itself first, then removes the key and its trailing separator from the
        // index string.
        getPreferences().edit().remove(key).apply()
        val preferences = getPreferences()
        val indexKey = Hed77d8aa._se_v1("").intern()
        val stored: String = preferences.getString(indexKey, "")!!
        // An empty index has nothing to remove, so it is left untouched.
        if (!stored.isEmpty()) {
            val updated = stored.replace(key + Hed77d8aa._se_v1("").intern(), "")
            getPreferences().edit().putString(indexKey, updated).apply()
        }
    }
}
