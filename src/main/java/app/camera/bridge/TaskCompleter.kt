/*
 * Answers Flutter BasicMessageChannel messages about an observable, with the constructor's mode
 * choosing the action: 0 attaches an observer under the owner's lifecycle owner, 1 removes the
 * observers registered under it, and any other value replies with the current value. Errors thrown
 * inside each try, such as a missing lifecycle owner, go back as a reply instead of propagating.
 */
package app.camera.bridge

import androidx.lifecycle.Observer

import apkmanager.stringen.v1.Hed77d8aa

import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import com.google.android.gms.internal.mlkit_vision_barcode.o0_2

import io.flutter.plugin.common.BasicMessageChannel.MessageHandler
import io.flutter.plugin.common.BasicMessageChannel.Reply

class TaskCompleter(val owner: CaptureController, val mode: Int) : MessageHandler<Any?> {
    override fun onMessage(arguments: Any?, handler: Reply<Any?>) {
        when (mode) {
            0 -> {
                // The list holds the ObservableHolder and then the Observer; these casts run
                // before the try, so a list of the wrong shape is not turned into a reply.
                val args = arguments as List<*>
                val holder = args[0] as ObservableHolder
                val observer = args[1] as Observer<Any?>
                val reply = try {
                    val lifecycleOwner = owner.lifecycleProvider.lifecycleOwner()
                        ?: throw IllegalStateException(Hed77d8aa._se_v1("").intern())
                    holder.observable.observe(lifecycleOwner, observer)
                    ff_2.a(null)
                } catch (e: Throwable) {
                    o0_2.a(e)
                }
                handler.reply(reply)
            }
            1 -> {
                val holder = (arguments as List<*>)[0] as ObservableHolder
                val reply = try {
                    val provider = owner.lifecycleProvider
                    if (provider.lifecycleOwner() == null) {
                        throw IllegalStateException(Hed77d8aa._se_v1("").intern())
                    }
                    holder.observable.removeObservers(provider.lifecycleOwner())
                    ff_2.a(null)
                } catch (e: Throwable) {
                    o0_2.a(e)
                }
                handler.reply(reply)
            }
            else -> {
                val holder = (arguments as List<*>)[0] as ObservableHolder
                val reply = try {
                    // This branch needs no lifecycle owner, so it still works when the provider
                    // returns null.
                    ff_2.a(holder.observable.value)
                } catch (e: Throwable) {
                    o0_2.a(e)
                }
                handler.reply(reply)
            }
        }
    }
}
