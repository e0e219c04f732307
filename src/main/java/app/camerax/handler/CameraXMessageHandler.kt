/*
 * Serves one side of a message channel, picking its behaviour from the fixed handlerType. As a
 * MessageHandler, onMessage reads arguments from a List, computes one value and always answers
 * through the given Reply: results are wrapped by ff_2.a and thrown errors by o0_2.a. As a Reply,
 * reply turns the answer to an outgoing call into a kotlin Result and hands it to callback, which
 * only the secondary constructor sets. The companion adds a bitmap decoder that maps parse and I/O
 * failures to ImageDecoderException, and a cipher lookup that maps a missing cipher to
 * GeneralSecurityException.
 */
package app.camerax.handler

import android.graphics.Bitmap
import android.hardware.camera2.CaptureRequest
import androidx.camera.core.impl.c0_2
import androidx.media3.common.ParserException
import androidx.media3.exoplayer.image.ImageDecoderException
import app.camera.bridge.LiveDataTypeEntry
import apkmanager.stringen.v1.Hed77d8aa
import camerax.control.ConfigWrapper
import captureoptions.ReferenceCounter as CaptureKeyConverter
import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import com.google.android.gms.internal.mlkit_vision_barcode.o0_2
import com.google.android.gms.internal.mlkit_vision_common.b0_2
import crypto.CipherHolder
import io.flutter.plugins.camerax.CameraXError
import io.flutter.plugins.camerax.LiveDataSupportedType
import java.io.IOException
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import kotlin.Result
import io.flutter.plugin.common.BasicMessageChannel.MessageHandler
import io.flutter.plugin.common.BasicMessageChannel.Reply
import permissions.PermissionCallback

/**
 * Handles incoming channel messages and the replies to outgoing calls, selected by [handlerType].
 */
class CameraXMessageHandler(
    @JvmField val handlerType: Int
) : MessageHandler<Any?>, Reply<Any?> {

    // Told the outcome of a reply to an outgoing call (a Result), when the handler is made with one.
    private var callback: ((Any?) -> Any?)? = null

    /**
     * Without this constructor callback stays null, so reply still builds an outcome but passes it
     * to no one.
     */
    constructor(source: ((Any?) -> Any?)?, handlerType: Int) : this(handlerType) {
        callback = source
    }

    companion object {
        @JvmStatic
        @Throws(ImageDecoderException::class)
        fun decodeBitmap(bitmap: ByteArray, maxImageWidth: Int): Bitmap {
            // A ParserException becomes an ImageDecoderException whose message embeds the input
            // size and width limit; a 2048-byte array with maxImageWidth 640 yields a message
            // containing 2048 and 640. An IOException is wrapped as its cause only.
            try {
                return b0_2.decode(bitmap, maxImageWidth)
            } catch (e: ParserException) {
                throw ImageDecoderException(
                    StringBuilder(Hed77d8aa._se_v1("").intern()).append(bitmap.size)
                        .append(Hed77d8aa._se_v1("").intern()).append(maxImageWidth)
                        .append(Hed77d8aa._se_v1("").intern()).toString(),
                    e
                )
            } catch (e: IOException) {
                throw ImageDecoderException(e)
            }
        }

        @JvmStatic
        @get:Throws(GeneralSecurityException::class)
        val cipher: Cipher
            get() {
                // Both failure paths end as GeneralSecurityException. An IllegalStateException
                // from the holder is kept as the cause, and a null cipher falls through to the
                // throw below.
                try {
                    (CipherHolder.localCipher.get() as Cipher?)?.let {
                        return it
                    }
                } catch (e: IllegalStateException) {
                    throw GeneralSecurityException(Hed77d8aa._se_v1("").intern(), e)
                }
                throw GeneralSecurityException(Hed77d8aa._se_v1("").intern())
            }
    }

    override fun onMessage(data: Any?, reply: Reply<Any?>) {
        // The casts in each branch run outside runCatching. A wrong argument shape is therefore
        // thrown to the channel instead of becoming an error reply.
        when (handlerType) {
            4 -> {
                val permissionCallback = (data as List<*>)[0] as PermissionCallback

                // runCatching catches any Throwable from the body, so each call to onMessage sends
                // exactly one reply, holding either a value or a wrapped error.
                reply.reply(
                    runCatching {
                        ff_2.a(permissionCallback.permissions())
                    }.getOrElse { err ->
                        o0_2.a(err)
                    }
                )
            }

            11 -> {
                val liveDataListener = (data as List<*>)[0] as c0_2

                // Types 11 and 12 differ only in which c0_2 member is read and which
                // LiveDataSupportedType tags the entry: CAMERA_STATE here, ZOOM_STATE below.
                reply.reply(
                    runCatching {
                        ff_2.a(
                            LiveDataTypeEntry(
                                liveDataListener.j(),
                                LiveDataSupportedType.CAMERA_STATE
                            )
                        )
                    }.getOrElse { err ->
                        o0_2.a(err)
                    }
                )
            }

            12 -> {
                val liveDataListener = (data as List<*>)[0] as c0_2

                reply.reply(
                    runCatching {
                        ff_2.a(
                            LiveDataTypeEntry(
                                liveDataListener.u(),
                                LiveDataSupportedType.ZOOM_STATE
                            )
                        )
                    }.getOrElse { err ->
                        o0_2.a(err)
                    }
                )
            }

            else -> {
                // Every handlerType other than 4, 11 and 12 lands here and expects the list
                // [ConfigWrapper, CaptureRequest.Key].
                val castData = data as List<*>

                val configWrapper = castData[0] as ConfigWrapper
                val field = castData[1] as CaptureRequest.Key<*>

                reply.reply(
                    runCatching {
                        // The camera2 key is converted into a config option, then looked up with a
                        // null default.
                        val configKey = CaptureKeyConverter.createOption(field)

                        ff_2.a(configWrapper.config.retrieveOption(configKey, null))
                    }.getOrElse { err ->
                        o0_2.a(err)
                    }
                )
            }
        }
    }

    // A list longer than one entry carries an error (code, message, details); anything that is not a list
    // means the channel could not be reached.
    override fun reply(err: Any?) {
        val errorCode = Hed77d8aa._se_v1("").intern()

        val outcome = if (err is List<*>) {
            // A list of one entry or fewer counts as success with EmptyValue.INSTANCE. A reply of
            // ["e", "bad", null] gives failure with CameraXError("e", "bad", null).
            if (err.size > 1) {
                val code = err[0] as String
                val message = err[1] as String
                val details = err[2] as String?

                Result.failure<Any?>(
                    CameraXError(
                        code,
                        message,
                        details
                    )
                )
            } else {
                Result.success(common.EmptyValue.INSTANCE)
            }
        } else {
            // A reply that is not a list, such as null, fails with code errorCode, a message
            // chosen by handlerType and empty details. Types 1, 4, 11, 12 and 22 have no entry of
            // their own and share the else message.
            val message = when (handlerType) {
                2 -> Hed77d8aa._se_v1("").intern()
                3 -> Hed77d8aa._se_v1("").intern()
                5 -> Hed77d8aa._se_v1("").intern()
                6 -> Hed77d8aa._se_v1("").intern()
                7 -> Hed77d8aa._se_v1("").intern()
                8 -> Hed77d8aa._se_v1("").intern()
                9 -> Hed77d8aa._se_v1("").intern()
                10 -> Hed77d8aa._se_v1("").intern()
                13 -> Hed77d8aa._se_v1("").intern()
                14 -> Hed77d8aa._se_v1("").intern()
                15 -> Hed77d8aa._se_v1("").intern()
                16 -> Hed77d8aa._se_v1("").intern()
                17 -> Hed77d8aa._se_v1("").intern()
                18 -> Hed77d8aa._se_v1("").intern()
                19 -> Hed77d8aa._se_v1("").intern()
                20 -> Hed77d8aa._se_v1("").intern()
                21 -> Hed77d8aa._se_v1("").intern()
                23 -> Hed77d8aa._se_v1("").intern()
                24 -> Hed77d8aa._se_v1("").intern()
                25 -> Hed77d8aa._se_v1("").intern()
                26 -> Hed77d8aa._se_v1("").intern()
                27 -> Hed77d8aa._se_v1("").intern()
                28 -> Hed77d8aa._se_v1("").intern()
                else -> Hed77d8aa._se_v1("").intern()
            }

            Result.failure<Any?>(CameraXError(
                errorCode,
                message,
                ""
            ))
        }
        // When callback is null the outcome is built and then dropped.
        callback?.invoke(outcome)
    }

}
