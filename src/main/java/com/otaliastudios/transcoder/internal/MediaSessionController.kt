/*
 * Holds one class whose untyped fields are reused by three separate flows: camera selection and
 * binding through the companion functions, getSessionFactory and stopSession; audio focus, media
 * key and device queries through the AudioManager methods; and a storage re-encryption step
 * delivered through the StorageCallback success and failure methods. Each flow casts the same
 * fields to its own types, so a field such as context is read as b_2 by camera code, as Context by
 * audio code and as Registry by success. Camera calls run inside Trace sections that are closed in
 * finally blocks. Receivers registered when focus is granted are unregistered again only by
 * releaseAudioFocus.
 */
package com.otaliastudios.transcoder.internal

import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.util.Log
import android.view.KeyEvent

import androidx.camera.core.b_2
import androidx.camera.core.impl.c_2
import androidx.camera.core.impl.l0_2
import androidx.camera.core.impl.s2_2
import androidx.camera.core.impl.w_2
import androidx.camera.core.impl.x0_2
import androidx.camera.core.impl.x_2
import androidx.camera.core.impl.y_2
import androidx.lifecycle.LifecycleOwner
import androidx.media.AudioAttributesCompat

import apkmanager.stringen.v1.StringDecoder

import com.google.android.gms.internal.mlkit_vision_barcode.da_2
import com.google.android.gms.internal.mlkit_vision_barcode.gd_2
import com.google.android.gms.internal.mlkit_vision_barcode.nb_2

import com.it_nomads.fluttersecurestorage.ciphers.h_2

import java.io.IOException
import java.util.Arrays

import javax.crypto.Cipher

import adapter.CameraAdapter
import attributes.AttributesBuilder
import audio.EventReceiver
import audio.FocusListener
import audio.SessionHandler
import base.Registry
import common.ResultHolder
import compat.Receivers
import focus.AttributesBuilderApi26
import focus.FocusApi
import focus.FocusRequest
import repository.BoundCamera
import repository.CameraKey
import repository.CameraRepository
import selector.CacheKey
import selector.CameraSelection
import selector.EmptyConfig
import selector.Filter
import session.UseCaseBatch
import state.StateRegistry
import storage.SecureStorage
import storage.StorageCallback
import support.Values
import timing.Timestamps
import unnamed.StringUtil
import util.Lists

/**
 * The fields hold different objects depending on which feature (audio, camera or storage) uses this instance.
 */
class MediaSessionController : StorageCallback, k_2 {
    /**
     * Camera flow: a HashSet of CameraKey values added by acquireSession and handed to unbindAll
     * by stopSession. Storage flow: the SecureStorage read by success.
     */
    @JvmField
    var cipher: Any? = null

    /**
     * Camera flow: the lock object for the session cache in getSessionFactory, so it must be
     * non-null there. Listener flow: an ArrayList of SessionHandler. Storage flow: the Cipher
     * passed to cipherFactory.e.
     */
    @JvmField
    var listeners: Any? = null

    /**
     * Audio flow: the FocusRequest currently held, or null when none is; requestAudioFocus sets it
     * and releaseAudioFocus clears it. Storage flow: the HashMap of entries passed to reEncrypt.
     */
    @JvmField
    var audioFocusRequest: Any? = null

    /**
     * Audio flow: the first EventReceiver registered on focus grant. Storage flow: the
     * SharedPreferences written by reEncrypt. getMinTimestamp reads it as a ResultHolder.
     */
    @JvmField
    var preferences: Any? = null

    /**
     * Camera flow: the CameraRepository that holds bound cameras. Audio flow: the second
     * EventReceiver. Storage flow: the second SharedPreferences passed to gd_2.b.
     */
    @JvmField
    var dataSource: Any? = null

    /**
     * Camera flow: a b_2; audio flow: the Context used to register and unregister receivers;
     * storage flow: the Registry passed to gd_2.b and saveAlgorithms.
     */
    @JvmField
    var context: Any? = null

    /**
     * Mostly the AudioManager; getMinTimestamp reads it as a TimestampSource and success reads it
     * as an h_2.
     */
    @JvmField
    var audioManager: Any? = null

    /**
     * Camera flow: a HashMap cache from CacheKey to c_2, guarded by the listeners lock. Storage
     * flow: the ResultHolder that receives the outcome.
     */
    @JvmField
    var callback: Any? = null

    /**
     * Static helpers that take the controller explicitly instead of using this, so callers must
     * pass an instance with the camera-flow fields set.
     */
    companion object {
        /**
         * Resolves the camera configuration for the given selection.
         */
        @JvmStatic
        fun getOrCreateSession(controller: MediaSessionController, r: CameraSelection): x_2 {
            // Every filter is cast to Filter, so a list element of another type throws
            // ClassCastException before any result is returned.
            val iterator = r.filters.iterator()
            while (iterator.hasNext()) {
                val filter = iterator.next() as Filter
                val key = Filter.KEY
                // The key is compared with itself, so this branch never runs.
                if (key != key) {
                    synchronized(x0_2.a) {
                        val config = x0_2.b.get(key) as w_2?
                    }
                    controller.audioManager as Context
                }
            }
            // Callers such as getSessionFactory read compatibilityId from the returned value to
            // build their cache key.
            return y_2.a
        }

        /**
         * Does nothing when context is null, and throws IllegalStateException when the coordinator
         * is missing.
         */
        @JvmStatic
        fun updateState(controller: MediaSessionController, newState: Int) {
            val cameraInternal = controller.context as b_2?
            if (cameraInternal != null) {
                val handlerMap = cameraInternal.cameraCoordinator ?: throw IllegalStateException(StringDecoder._se_v1("").intern())
                val mediaSession: StateRegistry = handlerMap.stateRegistry
                val state: Int
                val observers: ArrayList<Any?>
                // Reading, comparing and writing the state under the registry lock makes the
                // transition atomic, so two racing calls with the same value notify only once.
                synchronized(mediaSession.lock) {
                    state = mediaSession.state
                    // Setting the state it already holds is a no-op, and no observer is touched.
                    if (newState == state) return

                    mediaSession.state = newState
                    // Observers are copied while locked and notified after the lock is released,
                    // so observers added or removed during notification do not affect this pass.
                    observers = ArrayList(mediaSession.observers)
                    // Pending entries are dropped only when leaving state 2, for example on 2 to
                    // 0, but not on 0 to 1.
                    if (state == 2 && newState != 2) mediaSession.pending.clear()
                }

                // Each observer gets mode 2 only for the new state 2, and mode 1 for anything
                // else. Listeners are notified only when the change crosses state 2. For example,
                // 0 to 2 notifies, 2 to 1 notifies, and 0 to 1 only sets mode 1.
                val size = observers.size
                var i = 0
                while (i < size) {
                    val session = observers[i] as l0_2
                    i++
                    synchronized(session.lock) {
                        session.mode =
                            if (newState == 2) 2
                            else 1

                        val enteringConcurrent = state != 2 && newState == 2
                        val leavingConcurrent = state == 2 && newState != 2
                        if (enteringConcurrent || leavingConcurrent) session.notifyListener()
                    }
                }
            }
        }

        /**
         * Finds or creates the bound instance for a lifecycle owner and selection, then binds the
         * batch's use cases to it. Returns the existing instance when one matches, otherwise a new
         * one from repository.create.
         */
        @JvmStatic
        fun acquireSession(
            controller: MediaSessionController,
            sessionHelper: LifecycleOwner,
            step: CameraSelection,
            job: UseCaseBatch
        ): BoundCamera? {
            val builder = EmptyConfig.INSTANCE
            Trace.beginSection(da_2.d(StringDecoder._se_v1("").intern()))
            var adder: BoundCamera? = null
            try {
                // nb_2.a() runs before any lookup, inside the trace section, so if it throws, the
                // section is still ended by finally.
                nb_2.a()
                val cameraInternal = controller.context as b_2
                val cameraInfo = step.select(cameraInternal.cameraRepository.getCameras())
                cameraInfo.o(true)
                val ss = arrayOfNulls<String>(1)
                // getSessionFactory selects the camera again and returns the cached c_2 for this
                // selection, so repeated calls share one instance.
                val sessionConfig = controller.getSessionFactory(step)
                val cameraKey = (sessionConfig.cameraConfig as x_2).compatibilityId
                ss[0] = sessionConfig.cameraInfo.e()
                val list = Lists.arrayListOf(*ss)
                // The key is a one-element list with the identifier from cameraInfo.e() plus the
                // compatibilityId. getSessionFactory builds the same shape, so both key on the
                // same pair.
                val cameraUseCasesId = CacheKey(list, cameraKey)
                val repository = controller.dataSource as CameraRepository
                synchronized(repository.lock) {
                    // The lookup key pairs the owner's identity hash with the CacheKey, so the
                    // same owner with the same selection and configuration gets back the instance
                    // created earlier.
                    adder = repository.cameras.get(
                        CameraKey(System.identityHashCode(sessionHelper), cameraUseCasesId)
                    ) as BoundCamera?
                }
                val collection = repository.getAll()
                for (element in job.useCases as List<androidx.camera.core.UseCase>) {
                    // Rejects any use case already bound to a camera whose owner differs from this
                    // owner, by reference. A use case bound under the same owner is allowed.
                    for (o in collection) {
                        val camera = o as BoundCamera
                        if (camera.isBound(element) && camera.getOwner() != sessionHelper) {
                            throw IllegalStateException(
                                String.format(
                                    StringDecoder._se_v1("").intern(),
                                    *Arrays.copyOf(arrayOf<Any?>(element), 1)
                                )
                            )
                        }
                    }
                }
                if (adder == null) {
                    val adapterOwner = controller.context as b_2
                    // A missing holder throws before anything is created. Its three parts become
                    // the last three CameraAdapter arguments, and EmptyConfig is passed for both
                    // config slots.
                    val holder = adapterOwner.k ?: throw IllegalStateException(StringDecoder._se_v1("").intern())
                    adder = repository.create(
                        sessionHelper,
                        CameraAdapter(
                            cameraInfo,
                            null,
                            sessionConfig,
                            null,
                            builder,
                            builder,
                            holder.first as StateRegistry?,
                            holder.second as Registry?,
                            holder.third as s2_2?
                        )
                    )
                }
                // With an empty batch the instance is still created or returned but not bound, and
                // its key is not recorded, so stopSession will not unbind it.
                if (!(job.useCases as List<*>).isEmpty()) {
                    val bindOwner = controller.context as b_2
                    val handlerMap = bindOwner.cameraCoordinator ?: throw IllegalStateException(StringDecoder._se_v1("").intern())
                    // The key is recorded only after bind returns, so a bind that throws leaves
                    // the set unchanged.
                    repository.bind(adder, job, handlerMap.stateRegistry)
                    (controller.cipher as HashSet<CameraKey>).add(
                        CameraKey(System.identityHashCode(sessionHelper), cameraUseCasesId)
                    )
                }
            } finally {
                Trace.endSection()
            }
            return adder
        }
    }

    /**
     * Returns false without doing anything when context is null. Otherwise it unregisters both
     * receivers, abandons any held focus, and returns false only when that abandon does not report
     * 1.
     */
    fun releaseAudioFocus(): Boolean {
        val context = this.context as Context?
        if (context != null) {
            // Each receiver field is nulled after unregistering, so a second call does not
            // unregister the same receiver twice.
            val registeredMediaButtonIntentReceiver = preferences as EventReceiver?
            if (registeredMediaButtonIntentReceiver != null) {
                context.unregisterReceiver(registeredMediaButtonIntentReceiver)
                preferences = null
            }

            val mediaButtonEventReceiver = dataSource as EventReceiver?
            if (mediaButtonEventReceiver != null) {
                val receiverContext = this.context as Context?
                if (receiverContext != null) {
                    receiverContext.unregisterReceiver(mediaButtonEventReceiver)
                    dataSource = null
                }
            }

            // With no request held there is nothing to abandon, and the method returns true.
            val request = audioFocusRequest as FocusRequest?
            if (request != null) {
                val manager = audioManager as AudioManager?
                    ?: throw IllegalArgumentException(StringDecoder._se_v1("").intern())
                // API 26 and later abandon the platform AudioFocusRequest; older releases abandon
                // by listener, matching how requestAudioFocus obtained focus.
                val status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    FocusApi.abandon(manager, request.platformRequest as AudioFocusRequest?)
                } else {
                    manager.abandonAudioFocus(request.listener)
                }

                // The request is cleared whatever the status, so a failed abandon still leaves the
                // controller with no request held.
                audioFocusRequest = null
                if (status != 1) {
                    return false
                }
            }
            return true
        }
        return false
    }

    //==================================================================================================================
    // Dispatch Event
    //==================================================================================================================

    fun dispatchMediaKey(event: Map<*, *>) {
        // Accepts a boxed Int or Long and widens an Int. A missing value makes the !! throw
        // NullPointerException.
        fun getLong(value: Any?): Long =
            (if (value != null && value !is Long) (value as Int).toLong() else value as Long?)!!

        // Arguments follow the public KeyEvent constructor order: down time, event time, action,
        // code, repeat, meta state, device id, scan code, flags and source. Any missing Int entry
        // throws during the cast.
        val keyEvent = KeyEvent(
            getLong(event[StringDecoder._se_v1("").intern()]),
            getLong(event[StringDecoder._se_v1("").intern()]),
            event[StringDecoder._se_v1("").intern()] as Int,
            event[StringDecoder._se_v1("").intern()] as Int,
            event[StringDecoder._se_v1("").intern()] as Int,
            event[StringDecoder._se_v1("").intern()] as Int,
            event[StringDecoder._se_v1("").intern()] as Int,
            event[StringDecoder._se_v1("").intern()] as Int,
            event[StringDecoder._se_v1("").intern()] as Int,
            event[StringDecoder._se_v1("").intern()] as Int
        )
        (audioManager as AudioManager).dispatchMediaKeyEvent(keyEvent)
    }

    /**
     * Returns true at once while a request is already held, ignoring the new arguments until
     * releaseAudioFocus clears it.
     */
    fun requestAudioFocus(arguments: List<*>): Boolean {
        if ((audioFocusRequest as FocusRequest?) != null) return true

        // Only the first argument is read; it must be a map, or the cast throws.
        val convertedPlatformAudioFocusRequest = arguments[0] as Map<*, *>
        val androidFocusGain = convertedPlatformAudioFocusRequest[StringDecoder._se_v1("").intern()] as Int
        var audioAttributes: AudioAttributesCompat? = FocusRequest.DEFAULT_ATTRIBUTES

        // Only the four gain constants are accepted; any other value throws
        // IllegalArgumentException whose message starts with that value.
        require(
            value = androidFocusGain == AudioManager.AUDIOFOCUS_GAIN
                    || androidFocusGain == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                    || androidFocusGain == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                    || androidFocusGain == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
        ) { StringUtil.concat(androidFocusGain, StringDecoder._se_v1("").intern()) }
        val audioFocusListener = FocusListener(this, 0)
        // The handler is tied to the main looper, so anything the FocusRequest posts through it
        // runs on the main thread.
        val eventHandler = Handler(Looper.getMainLooper())
        val attributesKey = StringDecoder._se_v1("").intern()
        // Attributes are rebuilt only when the map has them; otherwise
        // FocusRequest.DEFAULT_ATTRIBUTES stays in use.
        if (convertedPlatformAudioFocusRequest[attributesKey] != null) {
            val androidAudioAttributes = convertedPlatformAudioFocusRequest[attributesKey] as Map<*, *>
            // The same value 12 is passed to both builders; only the class depends on the API
            // level.
            val attributesBuilder: AttributesBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AttributesBuilderApi26(12)
            } else {
                AttributesBuilder(12)
            }
            // Content type and flags go straight to the platform builder, while usage goes through
            // the wrapper's setUsage. Each is applied only when its key is present.
            val platformBuilder = attributesBuilder.builder as AudioAttributes.Builder
            val contentTypeKey = StringDecoder._se_v1("").intern()
            if (androidAudioAttributes[contentTypeKey] != null) {
                platformBuilder.setContentType(androidAudioAttributes[contentTypeKey] as Int)
            }
            val flagsKey = StringDecoder._se_v1("").intern()
            if (androidAudioAttributes[flagsKey] != null) {
                platformBuilder.setFlags(androidAudioAttributes[flagsKey] as Int)
            }
            val usageKey = StringDecoder._se_v1("").intern()
            if (androidAudioAttributes[usageKey] != null) {
                attributesBuilder.setUsage(androidAudioAttributes[usageKey] as Int)
            }
            audioAttributes = AudioAttributesCompat.wrap(attributesBuilder.build())
        }
        val pauseKey = StringDecoder._se_v1("").intern()
        // An absent entry counts as false. A present non-Boolean value throws ClassCastException.
        val transientMaysPause =
            if (convertedPlatformAudioFocusRequest[pauseKey] != null) {
                convertedPlatformAudioFocusRequest[pauseKey] as Boolean
            } else {
                false
            }

        val request = FocusRequest(
            androidFocusGain,
            audioFocusListener,
            eventHandler,
            audioAttributes,
            transientMaysPause
        )
        // The request is stored before the system call is made, and releaseAudioFocus later
        // abandons and clears it.
        audioFocusRequest = request
        val manager = audioManager as AudioManager?
            ?: throw IllegalArgumentException(StringDecoder._se_v1("").intern())
        // API 26 and later pass the platform request. Older releases pass the listener with the
        // legacy stream type taken from the attributes and the same gain.
        val audioFocusRequestStatus: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FocusApi.request(manager, request.platformRequest as AudioFocusRequest?)
        } else {
            val streamType = audioAttributes!!.legacyStreamType
            manager.requestAudioFocus(request.listener, streamType, androidFocusGain)
        }
        val audioFocusRequestStatusReady: Boolean =
            audioFocusRequestStatus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED

        // Both receivers are registered only on a grant and only when their field is empty, so
        // repeated grants never register a second copy.
        if (audioFocusRequestStatusReady) {
            if ((preferences as EventReceiver?) == null) {
                val mediaButtonEventReceiver = EventReceiver(this, 0)
                preferences = mediaButtonEventReceiver
                Receivers.register(
                    context as Context?,
                    mediaButtonEventReceiver,
                    IntentFilter(StringDecoder._se_v1("").intern())
                )
            }

            if ((dataSource as EventReceiver?) == null) {
                val noisyReceiver = EventReceiver(this, 1)
                dataSource = noisyReceiver
                Receivers.register(
                    context as Context?,
                    noisyReceiver,
                    IntentFilter(StringDecoder._se_v1("").intern())
                )
            }
        }
        return audioFocusRequestStatusReady
    }

    /**
     * Moves the state to 0 through updateState, which clears pending work and notifies observers
     * when leaving state 2. It then unbinds every key acquireSession recorded.
     */
    fun stopSession() {
        Trace.beginSection(da_2.d(StringDecoder._se_v1("").intern()))
        try {
            nb_2.a()
            updateState(this, 0)
            (dataSource as CameraRepository).unbindAll(cipher as HashSet<CameraKey>?)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Logs the error and passes a new Exception that wraps it to the ResultHolder, so the caller
     * sees the original as the cause.
     */
    override fun failure(e: Exception?) {
        Log.e(
            StringDecoder._se_v1("").intern(),
            StringDecoder._se_v1("").intern(),
            e
        )
        (callback as ResultHolder).error(Exception(StringDecoder._se_v1("").intern(), e))
    }

    /**
     * Runs the storage steps in order: build the new cipher, re-encrypt the entries into
     * preferences, call gd_2.b, save the algorithms, then an optional migration. storageCipher is
     * replaced only after all of these succeed.
     */
    override fun success(result: Any?) {
        Values.consume(result)
        val failure = this.callback as ResultHolder?
        val registry = this.context as Registry?
        val preferenceHelper = this.preferences as SharedPreferences?
        val strategy = this.cipher as SecureStorage?
        val tag = StringDecoder._se_v1("").intern()

        // Any exception from the required steps, including a null strategy, is logged and sent to
        // error, and storageCipher keeps its old value.
        try {
            Log.d(tag, StringDecoder._se_v1("").intern())

            val cipherFactory = strategy!!.cipherFactory
            val storageContext = strategy.context
            val ciphertext = cipherFactory.e(storageContext, listeners as Cipher?)
            Log.d(tag, StringDecoder._se_v1("").intern())

            SecureStorage.reEncrypt(audioFocusRequest as HashMap<*, *>?, preferenceHelper, ciphertext)
            Log.d(tag, StringDecoder._se_v1("").intern())

            gd_2.b(
                preferenceHelper,
                dataSource as SharedPreferences?,
                registry,
                strategy.options.storageName
            )
            Log.d(tag, StringDecoder._se_v1("").intern())

            strategy.saveAlgorithms(registry)
            Log.d(tag, StringDecoder._se_v1("").intern())

            // This step runs only when cipherFactory.b() and migration are both true. Its failures
            // are logged as warnings and swallowed, so they never block the success result.
            if (strategy.cipherFactory.b() && strategy.options.isMigrationEnabled()) {
                try {
                    strategy.cipherFactory.f(storageContext).h()
                    (audioManager as h_2).u(storageContext)
                    Log.d(tag, StringDecoder._se_v1("").intern())
                } catch (ex: Exception) {
                    Log.w(tag, StringDecoder._se_v1("").intern(), ex)
                }
            }

            strategy.storageCipher = ciphertext
            Log.i(tag, StringDecoder._se_v1("").intern())

            // The result is reported only after storageCipher is swapped. Both success and error
            // need callback to be set.
            failure!!.success(null)
        } catch (ex: Exception) {
            Log.e(tag, StringDecoder._se_v1("").intern(), ex)
            failure!!.error(ex)
        }
    }

    /**
     * Returns the cached session configuration for the selection, creating it when missing.
     */
    fun getSessionFactory(step: CameraSelection): c_2 {
        // Selects the camera and reads the compatibilityId, then returns the c_2 cached under that
        // pair. It creates and stores one when missing.
        Trace.beginSection(da_2.d(StringDecoder._se_v1("").intern()))
        try {
            val ss = arrayOfNulls<String>(1)
            val cameraInternal = this.context as b_2
            val cameraInfo = step.select(cameraInternal.cameraRepository.getCameras()).p()
            val config = getOrCreateSession(this, step)
            ss[0] = cameraInfo.e()
            val cameraKey = config.compatibilityId
            val list = Lists.arrayListOf(*ss)
            val configKey = CacheKey(list, cameraKey)
            var session: Any?
            synchronized(listeners!!) {
                session = (callback as HashMap<Any?, Any?>).get(configKey)
                if (session == null) {
                    session = c_2(cameraInfo, config)
                    (callback as HashMap<Any?, Any?>).put(configKey, session)
                }
            }
            return session as c_2
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Spreads the array into notifyListeners.
     */
    override fun invokeMethod(method: String, arguments: Array<Any?>) = notifyListeners(method, *arguments)

    /**
     * Sends the call to each SessionHandler's channel with a fresh list, so no handler can change
     * another's arguments. The size is read once, before the loop.
     */
    fun notifyListeners(method: String, vararg arguments: Any?) {
        val handlers = listeners as ArrayList<*>
        val size = handlers.size
        var i = 0
        while (i < size) {
            val handler = handlers[i] as SessionHandler
            i++
            val list = ArrayList<Any?>(Arrays.asList(*arguments))
            handler.channel.invokeMethod(method, list, null)
        }
    }

    /**
     * A missing track counts as Long.MAX_VALUE, so the smaller present timestamp wins. For
     * example, audio 1000 and video 800 give 800, audio alone at 500 gives 500, and neither gives
     * Long.MAX_VALUE.
     */
    fun getMinTimestamp(): Long {
        val mediaTimestamp = audioManager as TimestampSource?
        val timingInfo = (preferences as ResultHolder).second as TimingInfo

        val audioTs = if (Timestamps.hasAudio(timingInfo)) {
            Timestamps.audioTimestamp(mediaTimestamp) as Long
        } else {
            Long.MAX_VALUE
        }
        return Math.min(
            audioTs,
            if (Timestamps.hasVideo(timingInfo)) Timestamps.videoTimestamp(mediaTimestamp) as Long else Long.MAX_VALUE
        )
    }

    /**
     * Needs API 28 and can throw the IOException that AudioManager.getMicrophones declares.
     * Returns one map per microphone.
     */
    @Throws(IOException::class)
    fun getMicrophoneInfos(): ArrayList<Any?> {
        SessionHandler.requireApi(28)
        val micsInfo = ArrayList<Any?>()
        for (info in (audioManager as AudioManager).microphones) {
            val frequencyResponseList = ArrayList<Any?>()
            // Each frequency-response pair becomes a two-element list, with both floats widened to
            // Double.
            for (response in info.frequencyResponse) {
                frequencyResponseList.add(
                    ArrayList(
                        Arrays.asList(
                            response.first.toDouble(),
                            response.second.toDouble()
                        )
                    )
                )
            }
            val channelMappingList = ArrayList<Any?>()
            for (response in info.channelMapping) {
                channelMappingList.add(
                    ArrayList(
                        Arrays.asList<Int?>(
                            response.first, response.second
                        )
                    )
                )
            }
            // 30 slots hold 15 key-value pairs, with each key at an even index and its value at
            // the next odd index, as mapOf expects.
            val os = arrayOfNulls<Any>(30)
            val description = info.description
            val id = info.id
            val type = info.type
            val address = info.address
            val location = info.location
            val group = info.group
            val indexInTheGroup = info.indexInTheGroup
            val position = SessionHandler.coordinateToList(info.position)
            val orientation = SessionHandler.coordinateToList(info.orientation)
            val sensitivity = info.sensitivity
            val maxSpl = info.maxSpl
            val minSpl = info.minSpl
            val directionality = info.directionality
            os[0] = StringDecoder._se_v1("").intern()
            os[1] = description
            os[2] = StringDecoder._se_v1("").intern()
            os[3] = id
            os[4] = StringDecoder._se_v1("").intern()
            os[5] = type
            os[6] = StringDecoder._se_v1("").intern()
            os[7] = address
            os[8] = StringDecoder._se_v1("").intern()
            os[9] = location
            os[10] = StringDecoder._se_v1("").intern()
            os[11] = group
            os[12] = StringDecoder._se_v1("").intern()
            os[13] = indexInTheGroup
            os[14] = StringDecoder._se_v1("").intern()
            os[15] = position
            os[16] = StringDecoder._se_v1("").intern()
            os[17] = orientation
            os[18] = StringDecoder._se_v1("").intern()
            os[19] = frequencyResponseList
            os[20] = StringDecoder._se_v1("").intern()
            os[21] = channelMappingList
            os[22] = StringDecoder._se_v1("").intern()
            os[23] = sensitivity
            os[24] = StringDecoder._se_v1("").intern()
            os[25] = maxSpl
            os[26] = StringDecoder._se_v1("").intern()
            os[27] = minSpl
            os[28] = StringDecoder._se_v1("").intern()
            os[29] = directionality
            micsInfo.add(SessionHandler.mapOf(*os))
        }
        return micsInfo
    }

    /**
     * Needs API 23. The argument is passed unchanged as the getDevices flags, and one map is
     * returned per device.
     */
    fun getAudioDevices(i: Int): ArrayList<Any?> {
        SessionHandler.requireApi(Build.VERSION_CODES.M)
        val info = ArrayList<Any?>()
        val audioDevicesInfo = (audioManager as AudioManager).getDevices(i)

        for (device in audioDevicesInfo) {
            // The address is read only on API 28 and later; on older releases the map holds null
            // for it.
            val address: String? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) device.address else null
            // 22 slots hold 11 key-value pairs, with keys at even indexes, in the same layout as
            // getMicrophoneInfos.
            val os = arrayOfNulls<Any>(22)
            val id = device.id
            val productName = device.productName
            val isSource = device.isSource
            val isSink = device.isSink
            val sampleRates = SessionHandler.intArrayToList(device.sampleRates)
            val channelMasks = SessionHandler.intArrayToList(device.channelMasks)
            val channelIndexMasks = SessionHandler.intArrayToList(device.channelIndexMasks)
            val channelCounts = SessionHandler.intArrayToList(device.channelCounts)
            val encodings = SessionHandler.intArrayToList(device.encodings)
            val type = device.type
            os[0] = StringDecoder._se_v1("").intern()
            os[1] = id
            os[2] = StringDecoder._se_v1("").intern()
            os[3] = productName
            os[4] = StringDecoder._se_v1("").intern()
            os[5] = address
            os[6] = StringDecoder._se_v1("").intern()
            os[7] = isSource
            os[8] = StringDecoder._se_v1("").intern()
            os[9] = isSink
            os[10] = StringDecoder._se_v1("").intern()
            os[11] = sampleRates
            os[12] = StringDecoder._se_v1("").intern()
            os[13] = channelMasks
            os[14] = StringDecoder._se_v1("").intern()
            os[15] = channelIndexMasks
            os[16] = StringDecoder._se_v1("").intern()
            os[17] = channelCounts
            os[18] = StringDecoder._se_v1("").intern()
            os[19] = encodings
            os[20] = StringDecoder._se_v1("").intern()
            os[21] = type
            info.add(SessionHandler.mapOf(*os))
        }
        return info
    }
}
