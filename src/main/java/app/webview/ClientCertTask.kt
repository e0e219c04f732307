/*
 * Settles a WebView client-certificate request in response to a Flutter message, with the mode
 * fixed at construction: 0 cancels the request, 1 ignores it, and any other value proceeds with a
 * private key and certificate chain. Each message is a list whose first element is the
 * ClientCertRequest. On success the reply is ff_2.a(null); if the request call throws, the reply
 * is ec_2.a(e).
 */
package app.webview

import android.webkit.ClientCertRequest
import com.google.android.gms.internal.mlkit_vision_barcode.ec_2
import com.google.android.gms.internal.mlkit_vision_barcode.ff_2
import io.flutter.plugin.common.BasicMessageChannel.MessageHandler
import io.flutter.plugin.common.BasicMessageChannel.Reply
import java.security.PrivateKey
import java.security.cert.X509Certificate

class ClientCertTask(val session: CameraHostApi, val mode: Int) : MessageHandler<Any?> {

    /**
     * The list casts run before the try, so a message of the wrong shape throws out of onMessage.
     * Only failures from the request call itself are turned into a reply.
     */
    override fun onMessage(message: Any?, callback: Reply<Any?>) {
        when (mode) {
            0 -> {
                val request = (message as List<Any?>).get(0) as ClientCertRequest
                callback.reply(
                    try {
                        request.cancel()
                        ff_2.a(null)
                    } catch (e: Throwable) {
                        ec_2.a(e)
                    }
                )
            }

            1 -> {
                val request = (message as List<Any?>)[0] as ClientCertRequest
                callback.reply(
                    try {
                        request.ignore()
                        ff_2.a(null)
                    } catch (e: Throwable) {
                        ec_2.a(e)
                    }
                )
            }

            else -> {
                // This branch expects three elements in order: the request, the PrivateKey, and
                // the certificate list. toTypedArray turns that list into the array that proceed
                // takes.
                val list = message as List<Any?>
                val request = list[0] as ClientCertRequest
                val key = list[1] as PrivateKey
                val certificates = list[2] as List<X509Certificate?>
                callback.reply(
                    try {
                        request.proceed(key, certificates.toTypedArray())
                        ff_2.a(null)
                    } catch (e: Throwable) {
                        ec_2.a(e)
                    }
                )
            }
        }
    }

}
