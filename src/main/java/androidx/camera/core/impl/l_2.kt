/*
 * A single class whose `type`, fixed by the chosen constructor, picks which of several unrelated
 * jobs an instance does. The five untyped slots, primary through quaternary, hold different
 * objects for each job, and every method casts them back to the types its own constructor stored,
 * so a method called on an instance built for another job fails at a cast. One constructor wires
 * an image-capture pipeline around a ClientSettings, CaptureInput and CaptureProcessor, and
 * setupOutputs later closes its surfaces. Other jobs are a preference-backed string queue,
 * secure-storage result callbacks, a provider-backed EventScheduler factory, a caption timeline
 * that builds cues per timestamp, an engine helper with main-thread dispatch, and builder-style
 * validators that check the slots before building a value.
 */
package androidx.camera.core.impl

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.ImageFormat
import android.graphics.BitmapFactory
import android.hardware.camera2.CameraCharacteristics
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.util.Range
import android.util.Size

import apkmanager.stringen.v1.StringDecoder

import com.google.android.gms.internal.mlkit_common.p_2
import com.google.android.gms.internal.mlkit_vision_barcode.nb_2
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import com.google.android.gms.internal.mlkit_vision_barcode.zb_2
import com.google.android.gms.internal.mlkit_vision_common.q6
import com.it_nomads.fluttersecurestorage.crypto.c_2

import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

import javax.crypto.Cipher

import app.device3.DeviceAdapter
import androidx.media3.common.util.Util
import app.availability.CodecCompat
import backends.BackendLookup
import callbacks.TaggedCallback
import camera2.CaptureOptionUnpacker
import camera2.ClientSettings
import camerax.DynamicRangeSpec
import camerax.MetadataReader
import camerax.OutputTransformInfo
import camerax.SafeReader
import captions.CaptionNode
import captions.CaptionRegion
import captions.MarkerSpan
import app.config2.ConfigChangeListener
import config.ResultCallback
import config.SecureStorage
import cues.TextCue
import cues.TextCueBuilder
import app.device.ClientApi
import device.MetadataStage
import encoding.EncoderSettings
import engine.Codec2
import io.flutter.plugin.common.BinaryMessenger as EngineContext
import app.features.FileUriUtils
import imagecapture.CaptureInput
import imagecapture.CaptureOutput
import imagecapture.CaptureProcessor
import imagecapture.CloseCallback
import imagecapture.ImageCallbackAdapter
import imagecapture.NodeConsumer
import imagecapture.ProcessorConsumer
import inject.InstanceProvider
import lazy.LazyHolder
import mediaspec.RangeSpec
import app.camera.bridge.CameraPigeonHandler
import pigeon.ValueWrapper
import app.factory.PluginHelper
import app.pool.FrameCheck
import processing.Channel
import processing.SurfaceCreator
import processing.SurfaceLink
import providers.InstanceFactory
import recording.FrameRecorder
import recording.OutputPair
import results.PendingResult
import scheduling.EventScheduler
import session.CursorHolder
import session.TargetNameConfig
import store.EventRepository
import subtitle.CueTimeline
import sync.SyncGuard
import tasks.FutureChains
import unnamed.StringUtil as Strings
import util.Values
import app.webview.Defaults
import webview.EngineBinding
import webview.NavigationHandler
import work.JobScheduling

/**
 * Implements three callback interfaces, but each override only works for the `type` whose
 * constructor filled the slots it reads.
 */
class l_2 : ResultCallback, InstanceFactory, CueTimeline {
    /**
     * Set once per constructor and never changed afterwards; onSuccess and onFailure branch on it,
     * and it decides which slot casts are valid.
     */
    val type: Int

    /**
     * Per mode this holds a LinkedHashMap (2), a provider (6), SharedPreferences (7), the capture
     * input config (1), a FrameRecorder (8), the storage dispatcher or cipher source, the caption
     * root (9), or the engine (3); the build methods also read it as their first value.
     */
    var primary: Any? = null

    /**
     * Holds an ArrayList (2), the preference key (7), the built capture config (1), an analyzer
     * camera (8), the sorted cue times array (9), or a ValueWrapper around the engine binding (3).
     */
    var secondary: Any? = null

    /**
     * Holds the preference delimiter (7), the shared ClientSettings (1), the read-only global
     * styles (9), or the Defaults helper that getHelper creates on first use (3).
     */
    var tertiary: Any? = null

    /**
     * Holds the deque (7), the CaptureProcessor (1), the caption regions (9), the Context (3), or
     * the listener or PendingResult that the storage callbacks complete.
     */
    var auxiliary: Any? = null

    /**
     * Holds the executor (6, 7), the CaptureInput (1), the base64 image map (9), the navigation
     * handler (3), or the SecureStorage the callbacks update.
     */
    var quaternary: Any? = null

    // Audio settings (type 11): source d, sample format x, channels c, capture rate e_2, encode rate b.
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e_2: Any? = null
    @JvmField var x: Any? = null

    /** The audio settings, once all five are set. */
    fun e(): Any {
        // check throws IllegalStateException if any of the five is null; otherwise it returns this
        // same instance, so later writes to the fields still show through the result.
        check(b != null && c != null && d != null && e_2 != null && x != null) { "Missing required properties of the audio settings" }
        return this
    }

    // Constructor básico (tipo 2)
    constructor() {
        // Only primary and secondary are filled; the other three slots stay null.
        type = 2
        this.primary = LinkedHashMap<Any?, Any?>()
        this.secondary = ArrayList<Any?>()
    }

    // Constructor con tipo explícito
    constructor(closingType: Int) {
        // All five slots start null, so buildConfig and buildRange report every required slot as
        // missing until callers assign them.
        type = closingType
    }

    // Constructor con proveedores (tipo 6)
    constructor(provider: InstanceProvider, callbacks: InstanceProvider, launcher: ConfigChangeListener, evaluator: InstanceProvider, executor: InstanceProvider) {
        // get() resolves these five providers again on each call, so nothing is cached here.
        type = 6
        this.primary = provider
        this.secondary = callbacks
        this.tertiary = launcher
        this.auxiliary = evaluator
        this.quaternary = executor
    }

    // Constructor con cola guardada en preferencias (tipo 7)
    constructor(destination: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        type = 7
        // The deque exists before any data is read; loadFromPreferences fills it while holding its
        // lock.
        this.auxiliary = ArrayDeque<Any?>()
        this.primary = destination
        this.secondary = StringDecoder._se_v1("").intern()
        this.tertiary = StringDecoder._se_v1("").intern()
        this.quaternary = executor
    }

    // Constructor de la captura de imágenes (tipo 1)
    constructor(inputFormat: a1_2, yuvSize: Size, characteristics: CameraCharacteristics, useHighSpeedPath: Boolean) {
        type = 1
        nb_2.a()
        this.primary = inputFormat

        // The capture option unpacker is required; without it construction stops with
        // IllegalStateException, whose message ends with the target name or, when that option is
        // absent, inputFormat.toString().
        val defaultSelector = inputFormat.retrieveOption(q2_2.CAPTURE_OPTION_UNPACKER, null) as CaptureOptionUnpacker?
            ?: throw IllegalStateException(
                StringBuilder(StringDecoder._se_v1("").intern())
                    .append(inputFormat.retrieveOption(TargetNameConfig.NAME_OPTION, inputFormat.toString()) as String)
                    .toString()
            )

        val config = n0_2()
        // The unpacker fills the builder from the input config, and the built result is kept as
        // secondary.
        defaultSelector.unpack(inputFormat, config)
        this.secondary = config.build()

        // This ClientSettings is the state shared by the capture input, the readers and the
        // consumers wired below; it starts with no pending request and no image reader.
        val outputs = ClientSettings(0)
        outputs.pendingRequest = null
        outputs.imageReader = null
        this.tertiary = outputs

        val executor = zb_2.c()
        // Falls back to the executor from zb_2.c() when the option is absent; requireNonNull still
        // rejects an explicitly stored null.
        val effectsExecutor = inputFormat.retrieveOption(CursorHolder.EXECUTOR_OPTION, executor) as Executor
        Objects.requireNonNull(effectsExecutor)

        val processor = CaptureProcessor(effectsExecutor, characteristics)
        this.auxiliary = processor

        val imageFormats = ArrayList<Int>()
        val format: Int
        // A nonzero secondary input format asks for two outputs, RAW_SENSOR then JPEG. Otherwise
        // one format is used: an explicit buffer format wins, else JPEG_R or RAW_SENSOR when the
        // input format is exactly that, else JPEG. For example, no buffer format and input
        // YUV_420_888 give the single list [JPEG].
        if (inputFormat.retrieveOption(b1_2.SECONDARY_INPUT_FORMAT, 0) as Int != 0) {
            imageFormats.add(ImageFormat.RAW_SENSOR)
            imageFormats.add(ImageFormat.JPEG)
        } else {
            val explicitFormat = inputFormat.retrieveOption(a1_2.BUFFER_FORMAT, null) as Int?
            format = explicitFormat ?: run {
                val bufferFormat = inputFormat.retrieveOption(b1_2.INPUT_FORMAT, null) as Int?
                when {
                    bufferFormat == ImageFormat.JPEG_R -> ImageFormat.JPEG_R
                    bufferFormat == ImageFormat.RAW_SENSOR -> ImageFormat.RAW_SENSOR
                    else -> ImageFormat.JPEG
                }
            }
            imageFormats.add(format)
        }

        val finalInputFormat = inputFormat.inputFormat

        // A configured image reader proxy provider aborts construction with ClassCastException.
        if (inputFormat.retrieveOption(a1_2.IMAGE_READER_PROXY_PROVIDER, null) != null) {
            throw ClassCastException()
        }

        val previewSurfaceProvider = Channel()
        val captureSurfaceProvider = Channel()
        val processorInputs = CaptureInput(yuvSize, finalInputFormat, imageFormats, useHighSpeedPath, previewSurfaceProvider, captureSurfaceProvider)
        this.quaternary = processorInputs

        // The capture input and primary reader must both be unset, so the same ClientSettings
        // cannot be wired twice.
        val shouldCreateSurfaces = outputs.captureInput == null && outputs.primaryReader == null
        FrameCheck.check(StringDecoder._se_v1("").intern(), shouldCreateSurfaces)

        outputs.captureInput = processorInputs

        val previewCaptureInput = ImageCallbackAdapter(outputs, 0)
        // True only in the RAW_SENSOR plus JPEG case, because the other branch adds exactly one
        // format.
        val isMultiImage = imageFormats.size > 1
        val imageSurfaceLink: e1_2
        var depthSurfaceLink: MetadataReader? = null
        val previewOutput: q_2
        var depthOutputConfig: q_2? = null
        val sessionLinkedTo: NodeConsumer

        // In the normal path with two formats, a JPEG reader and a RAW_SENSOR reader are both
        // sized to yuvSize, and each reader's capture callback is combined with the shared adapter
        // through r1_2.a. With one format, the single reader uses finalInputFormat. The session
        // consumer uses mode 0.
        if (!useHighSpeedPath) {
            if (isMultiImage) {
                val jpegReader = MetadataReader(yuvSize.width, yuvSize.height, ImageFormat.JPEG, 4)
                imageSurfaceLink = jpegReader
                previewOutput = r1_2.a(previewCaptureInput, jpegReader.captureCallback)

                depthSurfaceLink = MetadataReader(yuvSize.width, yuvSize.height, ImageFormat.RAW_SENSOR, 4)
                depthOutputConfig = r1_2.a(previewCaptureInput, depthSurfaceLink.captureCallback)
            } else {
                val singleReader = MetadataReader(yuvSize.width, yuvSize.height, finalInputFormat, 4)
                imageSurfaceLink = singleReader
                previewOutput = r1_2.a(previewCaptureInput, singleReader.captureCallback)
            }
            sessionLinkedTo = NodeConsumer(outputs, 0)
        } else {
            // The high-speed path creates one reader even when two formats were requested, stores
            // it directly as outputs.imageReader, uses consumer mode 1, and passes the adapter on
            // without wrapping it.
            imageSurfaceLink = MetadataReader(yuvSize.width, yuvSize.height, finalInputFormat, 4)
            outputs.imageReader = imageSurfaceLink
            sessionLinkedTo = NodeConsumer(outputs, 1)
            previewOutput = previewCaptureInput
        }

        processorInputs.primaryCallback = previewOutput
        // depthOutputConfig stays null on the high-speed path, so a secondary callback is set only
        // in the normal two-format case.
        if (isMultiImage && depthOutputConfig != null) {
            processorInputs.secondaryCallback = depthOutputConfig
        }

        // surface!! throws if the reader exposes no surface. The check fails if a primary surface
        // was already assigned.
        val previewSurface = imageSurfaceLink.surface!!
        val previewNotSet = processorInputs.primarySurface == null
        FrameCheck.check(StringDecoder._se_v1("").intern(), previewNotSet)
        processorInputs.primarySurface = f1_2(previewSurface, yuvSize, finalInputFormat)

        // The reader is wrapped for later release by setupOutputs, and its image listener runs on
        // the zb_2.d() executor.
        outputs.primaryReader = SafeReader(imageSurfaceLink)
        imageSurfaceLink.A(CameraPigeonHandler(outputs, 24), zb_2.d())

        // The second reader repeats the primary steps: its own checked surface slot, reader
        // wrapper and listener.
        if (isMultiImage && depthSurfaceLink != null) {
            val imageSurface = depthSurfaceLink.surface
            val imageNotSet = processorInputs.secondarySurface == null
            FrameCheck.check(StringDecoder._se_v1("").intern(), imageNotSet)
            processorInputs.secondarySurface = f1_2(imageSurface, yuvSize, finalInputFormat)

            outputs.secondaryReader = SafeReader(depthSurfaceLink)
            depthSurfaceLink.A(CameraPigeonHandler(outputs, 24), zb_2.d())
        }

        // The preview channel feeds the session consumer chosen above (mode 0 or 1), and the
        // capture channel always feeds consumer mode 2.
        previewSurfaceProvider.consumer = sessionLinkedTo
        captureSurfaceProvider.consumer = NodeConsumer(outputs, 2)

        val previewTemplateProvider = Channel()
        val captureTemplateProvider = Channel()
        // One CaptureOutput is shared by the settings and the processor; its two channels deliver
        // to the processor through consumer modes 0 and 1.
        val listenersMap = CaptureOutput(previewTemplateProvider, captureTemplateProvider, finalInputFormat, imageFormats)

        outputs.captureOutput = listenersMap
        processor.captureOutput = listenersMap

        previewTemplateProvider.consumer = ProcessorConsumer(processor, 0)
        captureTemplateProvider.consumer = ProcessorConsumer(processor, 1)

        // Etapas por defecto del procesador
        processor.mediaStage = app.camera.MediaHelper(4)
        val imageQueue = processor.imageQueue
        processor.metadataStage = MetadataStage(imageQueue)
        processor.pluginStage = PluginHelper(4)
        processor.fileStage = FileUriUtils()
        processor.commonStage = p_2()
        processor.bridgeStage = app.bridge.MediaHelper(4)
        processor.deviceStage = DeviceAdapter(3)

        // The codec stage is added only for YUV_420_888 input or when the processor reports that
        // it needs one; otherwise it stays unset.
        if (finalInputFormat == ImageFormat.YUV_420_888 || processor.codecRequired) {
            processor.codecStage = CodecCompat(4)
        }
    }

    // Constructor con cámaras y grabador (tipo 8)
    constructor(analyzer: d0_2, sensorTransformation: d0_2, frameRecorder: FrameRecorder) {
        // buildStreamConfigs takes its cameras as parameters and does not read these slots.
        type = 8
        this.secondary = analyzer
        this.tertiary = sensorTransformation
        this.primary = frameRecorder
    }

    // Constructor con almacenamiento seguro (tipo según argumento)
    constructor(source: SecureStorage, dispatcher: Any?, sink: Any?, processor: Any?, consumerFactory: ResultCallback, mode: Int) {
        // The caller chooses the type. onSuccess and onFailure treat 4 as the preferences-copy
        // case, with primary as c_2, secondary as target preferences, tertiary as TaggedCallback
        // and auxiliary as listener. Any other value is the re-encryption case, with primary as
        // Cipher, secondary as entry map, tertiary as preferences and auxiliary as PendingResult.
        type = mode
        this.quaternary = source
        this.primary = dispatcher
        this.secondary = sink
        this.tertiary = processor
        this.auxiliary = consumerFactory
    }

    // Constructor con subtítulos (tipo 9)
    constructor(root: CaptionNode, globalStyles: HashMap<Any?, Any?>, regions: HashMap<Any?, Any?>, images: HashMap<Any?, Any?>) {
        type = 9
        this.primary = root
        this.auxiliary = regions
        this.quaternary = images
        // Global styles are wrapped read-only; the regions and images maps are stored as given and
        // read again on every buildTextBlocks call.
        this.tertiary = Collections.unmodifiableMap(globalStyles)
        val times = TreeSet<Long>()
        var index = 0
        // The TreeSet sorts ascending and drops duplicates before the copy into a LongArray that
        // findIndex binary-searches; for example, collected times 500, 0, 200, 500 become [0, 200,
        // 500].
        root.collectTimes(times, false)
        val sortedTimes = LongArray(times.size)
        val iterator = times.iterator()
        while (iterator.hasNext()) {
            sortedTimes[index] = iterator.next()
            index++
        }
        this.secondary = sortedTimes
    }

    // Constructor con motor y contexto (tipo 3)
    constructor(engine: EngineContext, context: Context, navigation: NavigationHandler) {
        type = 3
        this.primary = engine
        // The engine is wrapped in an EngineBinding, then a LazyHolder, then a ValueWrapper;
        // tertiary stays null until getHelper fills it.
        val binding = EngineBinding(engine)
        val holder = LazyHolder(binding, 21)
        this.secondary = ValueWrapper(holder)
        this.auxiliary = context
        this.quaternary = navigation
    }

    companion object {
        @JvmField
        var sharedValue: Int = 0

        @JvmStatic
        fun loadFromPreferences(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): l_2 {
            val holder = l_2(preferences, executor)
            val deque = holder.auxiliary as ArrayDeque<Any?>

            // The lock is the deque itself, so code that also synchronizes on it sees either the
            // cleared queue or the fully loaded one; the early return releases the lock.
            synchronized(deque) {
                deque.clear()
                val prefs = holder.primary as SharedPreferences
                val separator = holder.secondary as String
                val delimiter = holder.tertiary as String
                val rawData = prefs.getString(separator, "")

                if (TextUtils.isEmpty(rawData) || rawData == null || !rawData.contains(delimiter)) {
                    return holder
                }
                // Igual que String.split(regex, -1): conserva las partes vacías del final
                val parts = rawData.split(delimiter.toRegex())
                if (parts.isEmpty()) {
                    Log.e(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern())
                }
                for (item in parts) {
                    if (!TextUtils.isEmpty(item)) {
                        deque.add(item)
                    }
                }
            }
            return holder
        }

        @JvmStatic
        fun logException(exception: Throwable) {
            // The message joins the exception's simple class name, its message (appended as "null"
            // when absent) and the full stack trace.
            val errorTrace = StringBuilder()
                .append(exception.javaClass.simpleName)
                .append(StringDecoder._se_v1("").intern())
                .append(exception.message)
                .append(StringDecoder._se_v1("").intern())
                .append(Log.getStackTraceString(exception))
                .toString()
            Log.e(StringDecoder._se_v1("").intern(), errorTrace)
        }
    }

    override fun onSuccess(result: Any?) {
        when (type) {
            // Copies the entries from the c_2 preferences into the target preferences using the
            // current storage cipher. Only when the copy succeeds does storage switch to the
            // target and dispatch the callback. On any exception storage keeps the c_2
            // preferences. The listener completes with null in both outcomes.
            4 -> {
                val listener = auxiliary as ConfigChangeListener
                val tag = StringDecoder._se_v1("").intern()
                val preferences = secondary as SharedPreferences
                val encrypted = primary as c_2
                val storage = quaternary as SecureStorage
                try {
                    storage.copyEntries(encrypted, preferences, storage.storageCipher)
                    storage.preferences = preferences
                    Log.i(tag, StringDecoder._se_v1("").intern())
                    SecureStorage.dispatch(tertiary as TaggedCallback)
                    listener.complete(null)
                } catch (exception: Exception) {
                    Log.e(tag, StringDecoder._se_v1("").intern(), exception)
                    storage.preferences = encrypted
                    listener.complete(null)
                }
            }
            else -> {
                Values.accept(result)
                val pending = auxiliary as PendingResult
                val storage = quaternary as SecureStorage
                val tag = StringDecoder._se_v1("").intern()
                try {
                    Log.d(tag, StringDecoder._se_v1("").intern())
                    // A new cipher is created from the context and the Cipher in primary, and
                    // every map entry is written with it. storageCipher is replaced only after
                    // writeAll returns, so a failure leaves the previous cipher in place and is
                    // reported through pending.error.
                    val cipher = storage.cipherFactory.create(storage.context, primary as Cipher)
                    Log.d(tag, StringDecoder._se_v1("").intern())
                    SecureStorage.writeAll(secondary as HashMap<Any?, Any?>, tertiary as SharedPreferences, cipher)
                    storage.storageCipher = cipher
                    Log.i(tag, StringDecoder._se_v1("").intern())
                    pending.success(null)
                } catch (exception: Exception) {
                    Log.e(tag, StringDecoder._se_v1("").intern(), exception)
                    pending.error(exception)
                }
            }
        }
    }

    override fun onFailure(exception: Exception) {
        when (type) {
            // A failed task also falls back to the c_2 preferences, and the listener still
            // completes.
            4 -> {
                Log.e(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), exception)
                (quaternary as SecureStorage).preferences = primary as c_2
                (auxiliary as ConfigChangeListener).complete(null)
            }
            else -> {
                // The failure reaches the PendingResult wrapped in a new Exception that keeps the
                // original as its cause.
                Log.e(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), exception)
                (auxiliary as PendingResult)
                    .error(Exception(StringDecoder._se_v1("").intern(), exception))
            }
        }
    }

    /**
     * Appends a marker for each null slot and throws IllegalStateException if any were missing.
     * Otherwise it builds m_2 from primary as u0_2, secondary as a List, tertiary and auxiliary as
     * Int, and quaternary as DynamicRangeSpec. A slot that is set but has the wrong type fails at
     * its cast instead.
     */
    fun buildConfig(): m_2 {
        var missingFields = ""
        if (primary == null) missingFields += StringDecoder._se_v1("").intern()
        if (secondary == null) missingFields += StringDecoder._se_v1("").intern()
        if (tertiary == null) missingFields = Strings.concat(missingFields, StringDecoder._se_v1("").intern())
        if (auxiliary == null) missingFields = Strings.concat(missingFields, StringDecoder._se_v1("").intern())
        if (quaternary == null) missingFields = Strings.concat(missingFields, StringDecoder._se_v1("").intern())

        if (missingFields.isNotEmpty()) {
            throw IllegalStateException(StringDecoder._se_v1("").intern() + missingFields)
        }

        return m_2(
            primary as u0_2,
            secondary as List<u0_2>,
            tertiary as Int,
            auxiliary as Int,
            quaternary as DynamicRangeSpec
        )
    }

    /**
     * Only primary and secondary are required. The other three slots may be null and pass through
     * as nullable Ints. Note the argument order: secondary goes to the fourth position, after
     * tertiary and auxiliary.
     */
    fun buildRange(): RangeSpec {
        var missingFields = ""
        if (primary == null) missingFields += StringDecoder._se_v1("").intern()
        if (secondary == null) missingFields = Strings.concat(missingFields, StringDecoder._se_v1("").intern())

        if (missingFields.isNotEmpty()) {
            throw IllegalStateException(StringDecoder._se_v1("").intern() + missingFields)
        }

        return RangeSpec(
            primary as Range<Int>,
            tertiary as Int?,
            auxiliary as Int?,
            secondary as Range<Int>,
            quaternary as Int?
        )
    }

    /**
     * EncoderSettings is built before validation, and any null slot fails at its cast. Tertiary
     * and quaternary are rejected only when exactly -1, while auxiliary, primary and secondary are
     * rejected when zero or negative. For example, primary 0 and quaternary -1 give one
     * IllegalArgumentException naming both.
     */
    fun buildLimits(): EncoderSettings {
        var missingFields = ""

        if ("".isNotEmpty()) {
            throw IllegalStateException(StringDecoder._se_v1("").intern() + "")
        }
        val bitrate = tertiary as Int
        val sampleRate = auxiliary as Int
        val width = primary as Int
        val height = secondary as Int
        val profile = quaternary as Int
        val limits = EncoderSettings(bitrate, sampleRate, width, height, profile)

        if (bitrate == -1) missingFields = StringDecoder._se_v1("").intern()
        if (sampleRate <= 0) missingFields += StringDecoder._se_v1("").intern()
        if (width <= 0) missingFields = Strings.concat(missingFields, StringDecoder._se_v1("").intern())
        if (height <= 0) missingFields = Strings.concat(missingFields, StringDecoder._se_v1("").intern())
        if (profile == -1) missingFields = Strings.concat(missingFields, StringDecoder._se_v1("").intern())

        if (missingFields.isNotEmpty()) {
            throw IllegalArgumentException(StringDecoder._se_v1("").intern() + missingFields)
        }

        return limits
    }

    /**
     * Tears down the surfaces wired by the type 1 constructor. Each surface is closed first, and
     * its reader wrapper is released by a CloseCallback that runs on zb_2.d() only after that
     * surface's termination future completes. Mode 0 releases the primary reader and mode 1
     * handles postview. Mode 2, for the secondary reader, runs only when there are two output
     * formats and a secondary surface exists.
     */
    fun setupOutputs() {
        nb_2.a()
        val clientSettings = tertiary as ClientSettings
        clientSettings.javaClass
        nb_2.a()
        val processorInputs = clientSettings.captureInput as CaptureInput
        Objects.requireNonNull(processorInputs)

        val previewLink = clientSettings.primaryReader as SafeReader
        Objects.requireNonNull(previewLink)
        val imageLink = clientSettings.secondaryReader as SafeReader?

        val previewOutput = processorInputs.primarySurface
        Objects.requireNonNull(previewOutput)
        previewOutput!!.close()
        FutureChains.wrap(processorInputs.primarySurface!!.terminationFuture)
            .addListener(CloseCallback(previewLink, 0), zb_2.d())

        if (processorInputs.postviewSurface != null) {
            processorInputs.postviewSurface!!.close()
            FutureChains.wrap(processorInputs.postviewSurface!!.terminationFuture)
                .addListener(CloseCallback(null, 1), zb_2.d())
        }

        if (processorInputs.outputFormats.size > 1 && processorInputs.secondarySurface != null) {
            processorInputs.secondarySurface!!.close()
            FutureChains.wrap(processorInputs.secondarySurface!!.terminationFuture)
                .addListener(CloseCallback(imageLink, 2), zb_2.d())
        }

        (auxiliary as CaptureProcessor).javaClass
    }

    /**
     * Handles one map entry, whose key OutputPair describes two outputs and whose value is the
     * target link. For each input link an OutputTransformInfo is built from the link's stream
     * resolution and the matching half's crop, rotation and mirroring; the camera is passed only
     * when the link has a camera transform. The pixel format comes from the first half.
     */
    fun buildStreamConfigs(primaryCamera: d0_2, secondaryCamera: d0_2, primaryLink: SurfaceLink, secondaryLink: SurfaceLink, entry: Map.Entry<*, *>) {
        val outputTarget = entry.value as SurfaceLink

        val config1 = primaryLink.streamSpec
        val surface1 = config1.resolution
        val format1 = (entry.key as OutputPair).first.cropRect
        val size1 = if (primaryLink.hasCameraTransform) primaryCamera else null
        val targetRotation1 = (entry.key as OutputPair).first.rotationDegrees
        val mirror1 = (entry.key as OutputPair).first.mirroring
        val sessionConfig1 = OutputTransformInfo(surface1, format1, size1, targetRotation1, mirror1)

        val config2 = secondaryLink.streamSpec
        val surface2 = config2.resolution
        val format2 = (entry.key as OutputPair).second.cropRect
        val size2 = if (secondaryLink.hasCameraTransform) secondaryCamera else null
        val targetRotation2 = (entry.key as OutputPair).second.rotationDegrees
        val mirror2 = (entry.key as OutputPair).second.mirroring
        val sessionConfig2 = OutputTransformInfo(surface2, format2, size2, targetRotation2, mirror2)

        val format = (entry.key as OutputPair).first.format

        outputTarget.javaClass
        nb_2.a()
        // Claiming fails if the target is closed or already claimed, so a second call for the same
        // target throws instead of creating a second surface.
        outputTarget.checkNotClosed()
        FrameCheck.check("", !outputTarget.claimed)
        outputTarget.claimed = true

        val deferrableSurface = outputTarget.settableSurface
        val sessionConfig = SurfaceCreator(outputTarget, deferrableSurface, format, sessionConfig1, sessionConfig2)

        // Once the target's surface is ready, SurfaceCreator transforms it on zb_2.d(), and the
        // outcome goes to a TaggedCallback (mode 26) holding this and the target.
        val future = deferrableSurface.surfaceFuture()
        val futureTransformed = FutureChains.transform(future, sessionConfig, zb_2.d())

        FutureChains.addCallback(futureTransformed, TaggedCallback(this, 26, outputTarget, false), zb_2.d())
    }

    /**
     * Resolves all five providers on every call, so each call returns a new EventScheduler; the
     * tertiary listener supplies the JobScheduling.
     */
    override fun get(): Any {
        val executor = (primary as InstanceProvider).get() as Executor
        val backends = (secondary as InstanceProvider).get() as BackendLookup
        val scheduling = (tertiary as ConfigChangeListener).get() as JobScheduling
        val repository = (auxiliary as InstanceProvider).get() as EventRepository
        val guard = (quaternary as InstanceProvider).get() as SyncGuard
        return EventScheduler(executor, backends, scheduling, repository, guard)
    }

    override fun getTimestamp(index: Int): Long {
        // Indexes the sorted, deduplicated cue times; an index outside 0 until size() throws
        // ArrayIndexOutOfBoundsException.
        return (secondary as LongArray)[index]
    }

    override fun findIndex(timeUs: Long): Int {
        val packets = secondary as LongArray
        // With inclusive and stayInBounds both false, binarySearchCeil returns the first index
        // whose time is strictly greater than timeUs, or the array length when none is. For [0,
        // 200, 500], timeUs 200 gives 2, and timeUs 500 gives 3, which becomes -1.
        val index = Util.binarySearchCeil(packets, timeUs, false, false)
        return if (index < packets.size) index else -1
    }

    override fun size(): Int {
        return (secondary as LongArray).size
    }

    fun getHelper(): Codec2 {
        // The helper is created on first use and then reused from tertiary.
        if (tertiary == null) {
            tertiary = Defaults(this)
        }
        val instance = tertiary as Defaults?
        return instance!!
    }

    fun runOnMainThread(action: Runnable) {
        val context = auxiliary as Context
        // runOnUiThread runs the action at once when already on the UI thread; the Handler path
        // always posts it to the main looper for later.
        if (context is Activity) {
            context.runOnUiThread(action)
        } else {
            Handler(Looper.getMainLooper()).post(action)
        }
    }

    /**
     * At timeUs, the root collects image references as (region, image id) pairs and text builders
     * keyed by region into a TreeMap, then applies styles. The result lists image cues first, then
     * text cues in region-key order.
     */
    override fun buildTextBlocks(timeUs: Long): List<Any?> {
        val frame = primary as CaptionNode
        val block = tertiary as Map<Any?, Any?>
        val line = auxiliary as HashMap<Any?, Any?>
        val symbol = quaternary as HashMap<Any?, Any?>

        val path = ArrayList<Any?>()
        frame.collectImages(timeUs, frame.regionId, path)

        val dots = TreeMap<Any?, Any?>()
        frame.collectCues(timeUs, false, frame.regionId, dots)

        frame.applyStyles(timeUs, block, line, frame.regionId, dots)

        val bounds = ArrayList<Any?>()
        var idx = 0
        while (idx < path.size) {
            val token = path[idx] as Pair<*, *>
            // An image whose id has no entry in the images map is skipped; otherwise its base64
            // data is decoded to a bitmap and positioned from its region's line, anchor, position,
            // width, height and vertical type.
            val raw = symbol[token.second] as String?

            if (raw != null) {
                val bytes = Base64.decode(raw, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                val desc = line[token.first] as CaptionRegion
                desc.javaClass
                bounds.add(TextCue(null, null, null, bitmap, desc.line, 0, desc.lineAnchor, desc.position, 0, Int.MIN_VALUE, -3.4028235E38f, desc.width, desc.height, false, -16777216, desc.verticalType, 0.0f))
            }
            idx++
        }

        for (dot in dots.entries) {
            val desc = line[dot.key] as CaptionRegion
            desc.javaClass

            val value = dot.value as TextCueBuilder
            val chars = value.text
            chars.javaClass

            val sb = chars as SpannableStringBuilder

            // Each marker span is removed along with the text it covers; start and end are read
            // just before each deletion, so earlier deletions are taken into account.
            val spans = sb.getSpans(0, sb.length, MarkerSpan::class.java)
            var s = 0
            while (s < spans.size) {
                val span = spans[s]
                sb.replace(sb.getSpanStart(span), sb.getSpanEnd(span), "")
                s++
            }

            // Reduce los espacios repetidos
            var t = 0
            // Only ' ' counts, not tabs or newlines. For "a␣␣␣b", at t=1 the scan stops at i4=4,
            // so mapped=2, [1, 3) is deleted, and "a b" remains.
            while (t < sb.length) {
                if (sb[t] == ' ') {
                    var i4 = t + 1
                    while (i4 < sb.length && sb[i4] == ' ') {
                        i4++
                    }
                    val mapped = i4 - (t + 1)
                    if (mapped > 0) {
                        sb.delete(t, t + mapped)
                    }
                }
                t++
            }

            // After collapsing, the text is trimmed: one leading space, a space after each
            // newline, a trailing space, a space before each newline, and one trailing newline.
            // Example: "␣hi␣\n␣there\n" becomes "hi\nthere".
            if (sb.length > 0 && sb[0] == ' ') {
                sb.delete(0, 1)
            }

            var u = 0
            while (u < sb.length - 1) {
                if (sb[u] == '\n' && sb[u + 1] == ' ') {
                    sb.delete(u + 1, u + 2)
                }
                u++
            }

            if (sb.length > 0 && sb[sb.length - 1] == ' ') {
                sb.delete(sb.length - 1, sb.length)
            }

            var v = 0
            while (v < sb.length - 1) {
                if (sb[v] == ' ' && sb[v + 1] == '\n') {
                    sb.delete(v, v + 1)
                }
                v++
            }

            if (sb.length > 0 && sb[sb.length - 1] == '\n') {
                sb.delete(sb.length - 1, sb.length)
            }

            // The region's layout is copied onto the builder, with region width becoming cue size,
            // before the cue is built.
            val bgColor = desc.line
            val dims = desc.lineType
            value.line = bgColor
            value.lineType = dims
            value.lineAnchor = desc.lineAnchor
            value.position = desc.position
            value.size = desc.width
            value.textSize = desc.textSize
            value.textSizeType = desc.textSizeType
            value.verticalType = desc.verticalType

            bounds.add(value.build())
        }
        return bounds
    }
}
