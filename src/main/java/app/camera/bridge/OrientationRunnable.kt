/*
 * Sends the device orientation's toString text with the listener to Dart over a
 * BasicMessageChannel built from the holder's registrar. The reply goes through ReplyCallback into
 * a ResultSink whose SwitchFunction id 3 reports any failure.
 */
package app.camera.bridge

import apkmanager.stringen.v1.Hed77d8aa
import io.flutter.embedding.engine.systemchannels.PlatformChannel.DeviceOrientation
import io.flutter.plugins.camerax.CameraXError
import io.flutter.plugin.common.BasicMessageChannel

class OrientationRunnable(
    val holder: CameraHolder,
    val listener: OrientationManager,
    val orientation: DeviceOrientation,
) : Task() {

    override fun run() {
        val deviceOrientation = this.orientation.toString()
        val function1 = SwitchFunction(this, 3)
        val obj = ResultSink(function1, 0)
        val registrar = this.holder.registrar
        // When calls are disabled, the sink gets a CameraXError failure at once and nothing is
        // sent.
        if (registrar.callsDisabled) {
            val message = Hed77d8aa._se_v1("").intern()
            val code = Hed77d8aa._se_v1("").intern()
            obj.invoke(Result.failure<Any?>(CameraXError(code, message, "")))
            return
        }
        val binaryMessenger = registrar.messenger
        val codec = registrar.codec()
        val channelName = Hed77d8aa._se_v1("").intern()
        BasicMessageChannel<Any?>(binaryMessenger, channelName, codec, null).send(
            listOf(this.listener, deviceOrientation),
            ReplyCallback(obj, 1),
        )
    }
}
