/*
 * Exposes a Flutter method channel that takes a list of strings and answers with one Boolean per
 * string, telling whether the shared Paint has a glyph for it. The channel is created and its
 * handler registered on attach, and the handler is cleared on detach; any other method name gets
 * notImplemented.
 */
package app.glyphs

import android.graphics.Paint

import apkmanager.stringen.v1.Hed77d8aa

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.FlutterPlugin

import io.flutter.plugin.common.MethodChannel.Result

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel

class GlyphSupportPlugin : FlutterPlugin, MethodCallHandler {
    lateinit var channel: MethodChannel
    /**
     * One Paint is reused for every call, so each hasGlyph check uses this Paint's default
     * settings.
     */
    val paint = Paint()

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, Hed77d8aa._se_v1("").intern())
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == Hed77d8aa._se_v1("").intern()) {
            val glyphs = call.argument<List<String>>(Hed77d8aa._se_v1("").intern())
            if (glyphs != null) {
                // The reply keeps input order: for ["a","b"] it is [hasGlyph("a"), hasGlyph("b")].
                // An empty list gives an empty reply, and a missing argument gives null.
                val map = glyphs.map { glyph: String ->
                    paint.hasGlyph(glyph)
                }
                result.success(map)
            } else {
                result.success(null)
            }
        } else {
            result.notImplemented()
        }
    }
}
