/*
 * Routes Flutter channel calls for a camera plugin to image frames, metrics, metering point
 * factories and holders, and turns replies to sent messages into a Kotlin Result. As a
 * MessageHandler, onMessage picks its work by the operation code fixed at construction, reads
 * positional arguments from the message list, and replies once through the callback. As a Reply,
 * reply reads the returned list and passes a Result to the optional owner. The two properties are
 * set only in the constructor.
 */
package app.camera.bridge

import apkmanager.stringen.v1.Hed77d8aa

import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import com.google.android.gms.internal.mlkit_vision_barcode.o0_2

import common.EmptyValue
import app.features.FileUriUtils
import imaging.ImageFrame
import imaging.Metric
import androidx.camera.core.MeteringPointFactory
import io.flutter.plugins.camerax.CameraXError
import io.flutter.plugin.common.BasicMessageChannel.MessageHandler
import io.flutter.plugin.common.BasicMessageChannel.Reply
import model.Holder

/**
 * One instance serves a single operation code, both when receiving messages and when receiving
 * replies.
 */
class CameraXCallHandler(
    // Told the outcome of a sent message (a Result), when the handler is made with one.
    private val owner: ((Any?) -> Any?)?,
    @JvmField val operation: Int
) : MessageHandler<Any?>, Reply<Any?> {

    // Each branch replies with the wrapped result, or with the wrapped error if the call throws.
    override fun onMessage(message: Any?, callback: Reply<Any?>) {
        // Any code without its own branch, such as 1 or 5, goes to the else branch.
        when (operation) {

            2 -> {
                // The casts run before the try, so only the call inside it is reported through
                // o0_2.a.
                val frame = (message as List<*>)[0] as ImageFrame
                val wrapped = try {
                    // The plane array becomes a List before being passed on.
                    ff_2.a(frame.getPlanes().asList())
                } catch (e: Throwable) {
                    o0_2.a(e)
                }
                callback.reply(wrapped)
            }

            3 -> {
                // The frame is used only as an AutoCloseable, and success replies with a null
                // value.
                val closeable: AutoCloseable = (message as List<*>)[0] as ImageFrame
                val wrapped = try {
                    closeable.close()
                    ff_2.a(null)
                } catch (e: Throwable) {
                    o0_2.a(e)
                }
                callback.reply(wrapped)
            }

            4 -> {
                val list = message as List<*>
                val width = list[0] as Long
                val height = list[1] as Long
                // This cast is unchecked, so the element types are not verified here.
                val planes = list[2] as List<Long>
                val wrapped = try {
                    ff_2.a(FileUriUtils.extractYuvBytes(width, height, planes))
                } catch (e: Throwable) {
                    o0_2.a(e)
                }
                callback.reply(wrapped)
            }

            7 -> {
                val metric = (message as List<*>)[0] as Metric
                val wrapped = try {
                    // The metric value is widened to Double before the reply.
                    ff_2.a(metric.value.toDouble())
                } catch (e: Throwable) {
                    o0_2.a(e)
                }
                callback.reply(wrapped)
            }

            9 -> {
                val list = message as List<*>
                val factory = list[0] as MeteringPointFactory
                val x = list[1] as Double
                val y = list[2] as Double
                // The channel sends Doubles, but createPoint takes floats, so 0.1 becomes 0.1f and
                // loses precision past about seven digits.
                val xValue = x.toFloat()
                val yValue = y.toFloat()
                val wrapped = try {
                    // This uses the factory's default point size; operation 10 takes an explicit
                    // size instead.
                    ff_2.a(factory.createPoint(xValue, yValue, MeteringPointFactory.getDefaultPointSize()))
                } catch (e: Throwable) {
                    o0_2.a(e)
                }
                callback.reply(wrapped)
            }

            10 -> {
                val list = message as List<*>
                val factory = list[0] as MeteringPointFactory
                val x = list[1] as Double
                val y = list[2] as Double
                val size = list[3] as Double
                val xValue = x.toFloat()
                val yValue = y.toFloat()
                val sizeValue = size.toFloat()
                val wrapped = try {
                    ff_2.a(factory.createPoint(xValue, yValue, sizeValue))
                } catch (e: Throwable) {
                    o0_2.a(e)
                }
                callback.reply(wrapped)
            }

            else -> {
                // The first argument must be a Holder.
                val holder = (message as List<*>)[0] as Holder
                val wrapped = try {
                    ff_2.a(holder.value)
                } catch (e: Throwable) {
                    o0_2.a(e)
                }
                callback.reply(wrapped)
            }

        }
    }

    // Builds the outcome of a sent message and hands it to the owner's callback.
    override fun reply(problem: Any?) {
        // This value is used only as the error code for a reply that is not a list.
        val channelName = Hed77d8aa._se_v1("").intern()
        val done = EmptyValue.INSTANCE
        // A list with more than one element is read as code, message and details. For example,
        // listOf("c", "m", null) gives a failure CameraXError("c", "m", null), while an empty or
        // one-element list gives success with EmptyValue.INSTANCE.
        val outcome = if (problem is List<*>) {
            if (problem.size > 1) {
                val code = problem[0] as String
                val msg = problem[1] as String
                val details = problem[2] as String?
                Result.failure<Any?>(CameraXError(code, msg, details))
            } else {
                Result.success(done)
            }
        } else {
            // A reply that is not a list, including null, becomes a failure.
            Result.failure<Any?>(CameraXError(channelName, Hed77d8aa._se_v1("").intern(), ""))
        }
        // With no owner, the outcome is discarded.
        owner?.invoke(outcome)
    }
}
