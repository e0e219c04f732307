/*
 * Routes several unrelated callback roles through one class, where the constructor's kind picks
 * which branch of each interface method runs and target supplies the object that branch casts and
 * uses. Pigeon message handling reads positional arguments, builds a native object such as a
 * range, a size, a display-based point factory or a resolution selector, and registers it under
 * the caller's identifier in the registrar's instance manager. It then replies with a wrapped
 * result or a wrapped exception. Other methods score codecs against a format, post gzipped JSON
 * log batches over HTTP, fail or retry image captures, forward player listener events, attach
 * future completers, turn channel replies into Result callbacks and relay task completion.
 */
package app.camera.bridge

import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.util.Range
import android.util.Size
import android.view.Display
import android.view.WindowManager

import androidx.camera.core.ImageCaptureException
import androidx.media3.common.Metadata

import apkmanager.stringen.v1.StringDecoder

import app.device.ClientApi
import backend.HttpRequest
import callbacks.BoundCallback
import androidx.media3.common.text.CueGroup as CaptionGroup
import capture.ProcessingRequest
import app.bridge.PluginHandler
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as CodecInfo
import codec.CodecScorer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil as CodecUtil

import com.google.android.gms.internal.mlkit_vision_barcode.ed
import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import com.google.android.gms.internal.mlkit_vision_barcode.nb_2
import com.google.android.gms.internal.mlkit_vision_barcode.o0_2
import com.google.android.gms.internal.mlkit_vision_barcode.zb_2
import com.google.firebase.encoders.EncodingException

import components.ComponentFactory
import com.google.firebase.components.ComponentContainer
import container.ComponentInstance
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver as CompleterResolver
import imaging.DisplayPointFactory

import io.flutter.plugins.camerax.CameraXError

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import json.JsonEncoderConfig as JsonEncoderRegistry
import json.JsonEncoderContext as JsonValueWriter
import androidx.media3.common.util.ListenerSet.Event as ListenerEvent
import logs.BatchedLogRequest
import logs.LogResponse
import io.flutter.plugin.common.BasicMessageChannel.MessageHandler
import io.flutter.plugin.common.BasicMessageChannel.Reply
import pipeline.ImageCaptureHandler
import resolution.AspectRatioStrategy
import resolution.ResolutionSelector
import resolution.ResolutionStrategy
import taskbridge.TaskRegistry
import taskbridge.TaskReply
import app.tasks2.OnCompleteListener
import app.tasks2.Task
import transport.HttpResponse

/**
 * Groups several small callbacks; [kind] selects the behaviour and [target] holds the bound object.
 */
public class CameraPigeonHandler(val target: Any, val kind: Int) :
    MessageHandler<Any?>,
    Reply<Any?>,
    ComponentFactory,
    ListenerEvent<Any>,
    CompleterResolver<Any?>,
    androidx.camera.core.impl.d1_2,
    CodecScorer,
    OnCompleteListener {
    /**
     * Scores a codec for the format held in target by matching MIME types first and support
     * second, giving 0 or 1. The when has only an else branch, so kind plays no part here.
     */
    override fun matches(candidate: Any?): Int {
        when (kind) {
            else -> {
                val format = target as androidx.media3.common.Format
                val codecInfo = candidate as CodecInfo
                val mimeType = codecInfo.mimeType

                // A codec passes this check if its type equals either the format's sample MIME
                // type or the alternative codec MIME type. A codec matching only the alternative
                // type still goes on to the isFormatSupported test.
                if (mimeType != format.sampleMimeType && mimeType != CodecUtil.getAlternativeCodecMimeType(format)) {
                    return 0
                }
                // When the MIME type matches, support decides the score: 1 when the codec reports
                // the format as supported, 0 when it does not.
                return if (codecInfo.isFormatSupported(format)) {
                    1
                } else {
                    0
                }
            }
        }
    }
    /**
     * Each branch casts message to a list, reads its arguments by position and registers one new
     * object under the identifier in element 0. After the try it replies once, with ff_2.a(null)
     * if registration succeeded or o0_2.a(exception) if anything inside the try threw. The
     * argument casts run before the try, so a malformed message throws out of this method and
     * sends no reply.
     */
    override fun onMessage(message: Any?, handler: Reply<Any?>) {
        when (kind) {
            2 -> {
                val instance = target as CameraHostApi
                val pigeonVar_channel = message as List<Any?>
                // Pigeon delivers integers as Long, so identifiers and numeric arguments are cast
                // to Long first and narrowed where a smaller type is needed.
                val extensionPigeonIdArg = pigeonVar_channel[0] as Long

                var pigeonVar_wrapped: List<Any?>
                try {
                    // The registered CameraHostCallback keeps a reference to the host API that
                    // built it.
                    instance.registrar.instanceManager.addInstance(extensionPigeonIdArg,
                       CameraHostCallback(instance))
                    pigeonVar_wrapped = ff_2.a(null)
                } catch (exception: Throwable) {
                    pigeonVar_wrapped = o0_2.a(exception)
                }
                handler.reply(pigeonVar_wrapped)

            }
            3 -> {
                val instance = target as CameraHostApi
                val pigeonVar_channel = message as List<Any?>
                val fpsPigeonIdArg = pigeonVar_channel[0] as Long
                val minFpsArg = pigeonVar_channel[1] as Long
                val maxFpsArg = pigeonVar_channel[2] as Long

                var pigeonVar_wrapped: List<Any?>
                try {
                    instance.registrar.instanceManager.addInstance(fpsPigeonIdArg,
                       Range(minFpsArg.toInt(), maxFpsArg.toInt()))
                    pigeonVar_wrapped = ff_2.a(null)
                } catch (exception: Throwable) {
                    pigeonVar_wrapped = o0_2.a(exception)
                }
                handler.reply(pigeonVar_wrapped)

            }
            4 -> {
                val instance = target as PluginHost
                val pigeonVar_channel = message as List<Any?>
                val resolutionPigeonIdArg = pigeonVar_channel[0] as Long
                val widthArg = pigeonVar_channel[1] as Long
                val heightArg = pigeonVar_channel[2] as Long

                var pigeonVar_wrapped: List<Any?>
                try {
                    instance.registrar.instanceManager.addInstance(resolutionPigeonIdArg,
                       Size(widthArg.toInt(), heightArg.toInt()))
                    pigeonVar_wrapped = ff_2.a(null)
                } catch (exception: Throwable) {
                    pigeonVar_wrapped = o0_2.a(exception)
                }
                handler.reply(pigeonVar_wrapped)

            }
            5 -> {
                val instance = target as CameraHostApi
                val pigeonVar_channel = message as List<Any?>
                val builderPigeonIdArg = pigeonVar_channel[0] as Long

                var pigeonVar_wrapped: List<Any?>
                try {
                    instance.registrar.instanceManager.addInstance(builderPigeonIdArg,
                       CaptureRequest.CONTROL_AE_LOCK)
                    pigeonVar_wrapped = ff_2.a(null)
                } catch (exception: Throwable) {
                    pigeonVar_wrapped = o0_2.a(exception)
                }
                handler.reply(pigeonVar_wrapped)

            }
            6 -> {
                val instance = target as PluginHost
                val pigeonVar_channel = message as List<Any?>
                val builderPigeonIdArg = pigeonVar_channel[0] as Long
                val valueArg = pigeonVar_channel[1] as Map<*, *>

                var pigeonVar_wrapped: List<Any?>
                try {
                    // The decoded map is turned into an object by PluginHost.fromMap inside the
                    // try, so a failure while converting it comes back as an error reply.
                    instance.registrar.instanceManager.addInstance(builderPigeonIdArg,
                       PluginHost.fromMap(valueArg))
                    pigeonVar_wrapped = ff_2.a(null)
                } catch (exception: Throwable) {
                    pigeonVar_wrapped = o0_2.a(exception)
                }
                handler.reply(pigeonVar_wrapped)

            }
            7 -> {
                val instance = target as PluginHost
                val pigeonVar_channel = message as List<Any?>
                val builderPigeonIdArg = pigeonVar_channel[0] as Long
                val strategyArg = pigeonVar_channel[1] as androidx.camera.core.impl.c0_2
                val widthArg = pigeonVar_channel[2] as Double
                val heightArg = pigeonVar_channel[3] as Double

                var pigeonVar_wrapped: List<Any?>
                try {
                    val registrar = instance.registrar
                    val instanceManager = registrar.instanceManager
                    val display: Display?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        display = registrar.context.display
                    } else {
                        display = (registrar.context.getSystemService(StringDecoder._se_v1("")
                                .intern()) as WindowManager).defaultDisplay
                    }
                    // A missing display raises IllegalStateException. The catch turns it into an
                    // error reply, and nothing is registered under the identifier.
                    if (display == null) {
                        throw IllegalStateException(StringDecoder._se_v1("")
                                .intern())
                    }
                    // The Double coordinates from the channel are narrowed to Float for the
                    // factory, together with the display and the decoded strategy.
                    instanceManager.addInstance(builderPigeonIdArg,
                       DisplayPointFactory(display, strategyArg,
                       widthArg.toFloat(),
                       heightArg.toFloat()))
                    pigeonVar_wrapped = ff_2.a(null)
                } catch (exception: Throwable) {
                    pigeonVar_wrapped = o0_2.a(exception)
                }
                handler.reply(pigeonVar_wrapped)

            }
            8 -> {
                val instance = target as CameraHolder
                val pigeonVar_channel = message as List<Any?>
                val controllerPigeonIdArg = pigeonVar_channel[0] as Long

                var pigeonVar_wrapped: List<Any?>
                try {
                    instance.registrar.instanceManager.addInstance(controllerPigeonIdArg,
                       BoundCallback(instance, 2))
                    pigeonVar_wrapped = ff_2.a(null)
                } catch (exception: Throwable) {
                    pigeonVar_wrapped = o0_2.a(exception)
                }
                handler.reply(pigeonVar_wrapped)

            }
            9 -> {
                val instance = target as CameraHostApi
                val pigeonVar_channel = message as List<Any?>
                val pigeonIdentifierArg = pigeonVar_channel[0] as Long
                // The resolution arrives as a Size object already decoded by the message codec,
                // unlike the Long width and height of kind 4.
                val resolutionArg = pigeonVar_channel[1] as Size

                var pigeonVar_wrapped: List<Any?>
                try {
                    instance.registrar.instanceManager.addInstance(pigeonIdentifierArg,
                       PreferredSizeFilter(resolutionArg))
                    pigeonVar_wrapped = ff_2.a(null)
                } catch (exception: Throwable) {
                    pigeonVar_wrapped = o0_2.a(exception)
                }
                handler.reply(pigeonVar_wrapped)

            }
            10 -> {
                val instance = target as CameraHolder
                val pigeonVar_channel = message as List<Any?>
                val builderPigeonIdArg = pigeonVar_channel[0] as Long
                val sizePigeonIdArg = pigeonVar_channel[1] as PreferredSizeFilter?
                val ratioArg = pigeonVar_channel[2] as ResolutionStrategy?
                val strategyArg = pigeonVar_channel[3] as AspectRatioStrategy?

                var pigeonVar_wrapped: List<Any?>
                try {
                    instance.registrar.instanceManager.addInstance(builderPigeonIdArg,
                       ResolutionSelector(strategyArg ?: AspectRatioStrategy.DEFAULT, ratioArg, sizePigeonIdArg))
                    pigeonVar_wrapped = ff_2.a(null)
                } catch (exception: Throwable) {
                    pigeonVar_wrapped = o0_2.a(exception)
                }
                handler.reply(pigeonVar_wrapped)

            }
            else -> {
                // Any kind not listed above lands here, including 0, 1 and values above 10.
                val instance = target as PluginHost
                val pigeonVar_channel = message as List<Any?>
                val optionalPhysicalConstraintsPigeonIdArg = pigeonVar_channel[0] as Long

                var pigeonVar_wrapped: List<Any?>
                try {
                    instance.registrar.instanceManager.addInstance(optionalPhysicalConstraintsPigeonIdArg,
                       PluginHostCallback(instance))
                    pigeonVar_wrapped = ff_2.a(null)
                } catch (exception: Throwable) {
                    pigeonVar_wrapped = o0_2.a(exception)
                }
                handler.reply(pigeonVar_wrapped)

            }
        }
    }
    /** Posts the gzipped JSON request body and maps the outcome to a response. */
    @Throws(IOException::class)
    fun send(request: HttpRequest): HttpResponse {
        // Builds one HTTP request for the backend, writes the log batch as gzipped JSON and
        // returns a response with a status code, an optional redirect URL and a wait time.
        val backend = target as TransportBackend
        val url = request.url as URL
        val tag = StringDecoder._se_v1("")
                .intern()
        // The log tag passes through ed.c, and the request URL is logged only when that tag is
        // loggable at level 4, the Log.INFO level.
        val requestLogTag = ed.c(tag)
        if (Log.isLoggable(requestLogTag, 4)) {
            Log.i(requestLogTag,
                    String.format(StringDecoder._se_v1("")
                    .intern(), url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms while the read timeout comes from the backend.
        // Automatic redirects are off, so 3xx responses reach the caller with their target URL
        // instead of being followed here.
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(backend.readTimeout)
        connection.setDoOutput(true)
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod(StringDecoder._se_v1("").intern())
        connection.setRequestProperty(StringDecoder._se_v1("")
                .intern(),
                StringDecoder._se_v1("")
                .intern())
        // The compression header name and value are kept in variables because they are reused. The
        // same value is sent under a second header, and the response's copy of this header decides
        // whether the body is unzipped.
        val compressionHeader = StringDecoder._se_v1("")
                .intern()
        val compressionValue = StringDecoder._se_v1("").intern()
        connection.setRequestProperty(compressionHeader, compressionValue)
        val requestHeaderValue = StringDecoder._se_v1("")
                .intern()
        // The header name is kept so the response's value for the same header can be logged after
        // the request completes.
        val requestHeader = StringDecoder._se_v1("")
                .intern()
        connection.setRequestProperty(requestHeader, requestHeaderValue)
        connection.setRequestProperty(StringDecoder._se_v1("")
                .intern(), compressionValue)
        // The key header is added only when the request carries a non-null key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty(StringDecoder._se_v1("")
                    .intern(), apiKey)
        }
        try {
            // Both use blocks close their streams. Closing the GZIPOutputStream writes the gzip
            // trailer before the response code is read.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoderConfig = backend.dataEncoder
                    val body = request.body as BatchedLogRequest
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val registry = encoderConfig.encoders as JsonEncoderRegistry
                    // The JSON writer is built from the registry's object encoders, value
                    // encoders, fallback encoder and null-skipping flag, so the body is encoded
                    // with the backend's own rules.
                    val valueWriter = JsonValueWriter(writer, registry.objectEncoders, registry.valueEncoders,
                            registry.fallbackEncoder, registry.ignoreNullValues)
                    valueWriter.encode(body)
                    // finish completes the JSON document, and flushing the writer pushes any
                    // buffered text into the gzip stream before it closes.
                    valueWriter.finish()
                    valueWriter.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            ed.b(tag, StringDecoder._se_v1("")
                    .intern(), e)
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            ed.b(tag, StringDecoder._se_v1("")
                    .intern(), e)
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            ed.b(tag, StringDecoder._se_v1("")
                    .intern(), e)
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            ed.b(tag, StringDecoder._se_v1("")
                    .intern(), e)
            return HttpResponse(400, null, 0L)
        }
        // Reading responseCode happens outside the try, so an IOException raised here propagates
        // to the caller, as the @Throws declaration allows.
        val responseCode = connection.responseCode
        val responseLogTag = ed.c(tag)
        if (Log.isLoggable(responseLogTag, Log.INFO)) {
            Log.i(responseLogTag,
                    String.format(StringDecoder._se_v1("")
                    .intern(), responseCode))
        }
        ed.a(tag, StringDecoder._se_v1("")
                .intern(), connection.getHeaderField(requestHeader))
        ed.a(tag, StringDecoder._se_v1("")
                .intern(), connection.getHeaderField(compressionHeader))
        // 302, 301 and 307 skip to the redirect path at the end. Any other code except 200 returns
        // right away with that code and no body parsing.
        if (responseCode != HttpURLConnection.HTTP_MOVED_TEMP && responseCode != HttpURLConnection.HTTP_MOVED_PERM && responseCode != 307) {
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return HttpResponse(responseCode, null, 0L)
            }
            return connection.inputStream.use { inputStream ->
                val responseStream: InputStream = if (compressionValue == connection.getHeaderField(compressionHeader)) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                responseStream.use {
                    // Only nextRequestWaitMillis is kept from the parsed LogResponse; it is
                    // returned with the 200 code and no URL.
                    val nextRequestWaitMillis = LogResponse.parse(BufferedReader(InputStreamReader(responseStream))).nextRequestWaitMillis
                    HttpResponse(responseCode, null, nextRequestWaitMillis)
                }
            }
        }
        // For a redirect, the target URL is read from a response header and returned with zero
        // wait. URL(null) throws MalformedURLException, so a missing header propagates as an
        // IOException.
        val headerField = connection.getHeaderField(StringDecoder._se_v1("")
                .intern())
        return HttpResponse(responseCode, URL(headerField), 0L)
    }
    /**
     * Runs for an image reader. If an image can be acquired it goes to the capture handler and the
     * method returns. If no image is available, or acquiring one throws IllegalStateException, the
     * current processing request is failed with an ImageCaptureException of code 2.
     */
    override fun d(imageReader: androidx.camera.core.impl.e1_2) {
        val captureHandler = target as ImageCaptureHandler
        val errorMessage = StringDecoder._se_v1("")
                .intern()
        try {
            val image = imageReader.acquireLatestImage()
            if (image != null) {
                captureHandler.handleImage(image)
                return
            }
            // No image available: fail the pending request, or retry it while retries remain.
            val pending = captureHandler.currentRequest as ProcessingRequest?
            if (pending != null) {
                // The request id is captured and then checked again against currentRequest after
                // nb_2.a(), so the failure is applied only if the same request is still current.
                val requestId = pending.requestId
                val error = ImageCaptureException(2, errorMessage, null)
                nb_2.a()
                val current = captureHandler.currentRequest as ProcessingRequest?
                if (current != null && current.requestId == requestId) {
                    val callback = current.callback
                    val request = callback.request
                    nb_2.a()
                    // An aborted callback is left alone: no retry is used, the completer is not
                    // failed and nothing is scheduled.
                    if (!callback.isAborted) {
                        nb_2.a()
                        val remaining = request.remainingRetries
                        val retrying: Boolean
                        // Retries count down. With remainingRetries 1, it becomes 0 and the
                        // request is retried. On the next failure, with 0 left, the error is
                        // handed to a DeferredTask of kind 18 on the app executor.
                        if (remaining > 0) {
                            request.remainingRetries = remaining - 1
                            retrying = true
                        } else {
                            retrying = false
                        }
                        if (!retrying) {
                            nb_2.a()
                            request.appExecutor.execute(DeferredTask(request, 18, error))
                        }
                        // The capture is marked and its completer failed on both paths. A retry is
                        // submitted only after the completer has failed.
                        callback.markCaptured()
                        callback.captureCompleter.fail(error)
                        if (retrying) {
                            callback.retryControl.retryRequest(request)
                            return
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            val pending = captureHandler.currentRequest as ProcessingRequest?
            if (pending != null) {
                val requestId = pending.requestId
                // Same handling as the no-image path above, except that the IllegalStateException
                // is kept as the cause of the ImageCaptureException.
                val error = ImageCaptureException(2, errorMessage, e)
                nb_2.a()
                val current = captureHandler.currentRequest as ProcessingRequest?
                if (current != null && current.requestId == requestId) {
                    val callback = current.callback
                    val request = callback.request
                    nb_2.a()
                    if (!callback.isAborted) {
                        nb_2.a()
                        val remaining = request.remainingRetries
                        val retrying: Boolean
                        if (remaining > 0) {
                            request.remainingRetries = remaining - 1
                            retrying = true
                        } else {
                            retrying = false
                        }
                        if (!retrying) {
                            nb_2.a()
                            request.appExecutor.execute(DeferredTask(request, 18, error))
                        }
                        callback.markCaptured()
                        callback.captureCompleter.fail(error)
                        if (retrying) {
                            callback.retryControl.retryRequest(request)
                        }
                    }
                }
            }
        }
    }
    /**
     * Delivers one Player.Listener event whose payload is target, and kind picks the callback. 17
     * is media metadata, 18 audio attributes, 19 a cue group, 20 a video size and 21 metadata; any
     * other kind treats target as a list of cues.
     */
    override fun invoke(ref: Any) {
        when (kind) {
            17 -> {
                val mediaMetadata = target as androidx.media3.common.MediaMetadata
                (ref as androidx.media3.common.Player.Listener).onMediaMetadataChanged(mediaMetadata)
            }
            18 -> {
                val attributes = target as androidx.media3.common.AudioAttributes
                (ref as androidx.media3.common.Player.Listener).onAudioAttributesChanged(attributes)
            }
            19 -> {
                val captions = target as CaptionGroup
                (ref as androidx.media3.common.Player.Listener).onCues(captions)
            }
            20 -> {
                // The video size is read from the wrapped player when the event is delivered to
                // each listener, not when this object was built.
                val player = target as androidx.media3.exoplayer.d0_2
                (ref as androidx.media3.common.Player.Listener).onVideoSizeChanged(player.player.videoSize)
            }
            21 -> {
                val metadata = target as Metadata
                (ref as androidx.media3.common.Player.Listener).onMetadata(metadata)
            }
            else -> {
                // The cast to a list of Cue is unchecked, so an element of another type fails only
                // when a listener uses it.
                val items = target as List<*>
                (ref as androidx.media3.common.Player.Listener).onCues(items as List<androidx.media3.common.text.Cue>)
            }
        }
    }
    /**
     * Kind 15 stores the completer on the holder and returns a fixed label. Every other kind
     * schedules a DeferredTask of kind 8 with the completer on the executor from zb_2.d() and
     * returns a label built from the client API and the current uptime. CallbackToFutureAdapter
     * uses the returned object as the future's debug tag.
     */
    override fun attachCompleter(completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any {
        when (kind) {
            15 -> {
                val holder = target as androidx.camera.core.impl.j0

                // Writing under the monitor of holder.a orders this assignment with any other
                // access to the holder that uses the same monitor.
                synchronized (holder.a) {
                    holder.e = completer
                }
                return StringDecoder._se_v1("")
                        .intern()
            }
            else -> {
                val clientApi = target as ClientApi
                zb_2.d().execute(DeferredTask(clientApi, 8, completer))

                // The label is the client API's string form, then fixed text, then
                // SystemClock.uptimeMillis(), then more fixed text, so tags from calls made at
                // different times differ.
                return "${clientApi}${StringDecoder._se_v1("").intern()}${SystemClock.uptimeMillis()}${StringDecoder._se_v1("").intern()}"
            }
        }
    }
    override fun reply(value: Any?) {
        when (kind) {
            else -> {
                // target is the continuation that receives the outcome of a Pigeon call.
                val cont = target as (Result<Unit>) -> Unit
                // A list with more than one element is read as code, message and details. A list
                // of size 0 or 1 counts as success, so listOf(null) gives success and listOf("e",
                // "m", null) gives a failure with code "e". Anything that is not a list, null
                // included, becomes a failure with a fixed code and message and empty details.
                if (value is List<*>) {
                    if (value.size > 1) {
                        cont(Result.failure(CameraXError(value[0] as String, value[1] as String, value[2] as String?)))
                        return
                    }
                    cont(Result.success(Unit))
                    return
                }
                val errorMessage = StringDecoder._se_v1("")
                        .intern()
                val errorCode = StringDecoder._se_v1("")
                        .intern()
                cont(Result.failure(CameraXError(errorCode, errorMessage, "")))
            }
        }
    }
    fun forward(event: EventPayload) {
        // target must itself be a CameraPigeonHandler, and its own target is the EventTarget that
        // receives the event.
        EventDispatcher.deliver(event, (target as CameraPigeonHandler).target as EventTarget)
    }
    /**
     * Relays a finished task to the TaskReply held in target; in either mode a failed task sends
     * task.getException() to result.error.
     */
    override fun onComplete(task: Task) {
        val mode = kind
        val result = target as TaskReply
        when (mode) {
            26 -> {
                // Kind 26 reads TaskRegistry.entries, and on success each result.kind branch
                // prepends null to result.values and sends the list through result.reply.
                val registry = TaskRegistry.entries
                if (task.isSuccessful()) {
                    when (result.kind) {
                        0 -> {
                            val values = result.values
                            // The insert changes result.values in place; for example, [a, b]
                            // becomes [null, a, b] before it is sent.
                            values.add(0, null)
                            result.reply.send(values)
                        }
                        1 -> {
                            val values = result.values
                            values.add(0, null)
                            result.reply.send(values)
                        }
                        else -> {
                            val values = result.values
                            values.add(0, null)
                            result.reply.send(values)
                        }
                    }
                } else {
                    result.error(task.getException())
                }

            }
            else -> {
                val registry = TaskRegistry.entries
                if (task.isSuccessful()) {
                    // Other kinds pass task.getResult() straight to result.success without
                    // changing it.
                    result.success(task.getResult())
                } else {
                    result.error(task.getException())
                }

            }
        }
    }
    /**
     * Returns target cast to ComponentInstance; the container is never used.
     */
    override fun provide(container: ComponentContainer): Any {
        return target as ComponentInstance
    }
}
