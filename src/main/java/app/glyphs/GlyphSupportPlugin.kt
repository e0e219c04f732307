package app.glyphs

import android.graphics.Paint

import apkmanager.stringen.v1.Hed77d8aa

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding as a_2
import io.flutter.embedding.engine.plugins.FlutterPlugin as b_2

import io.flutter.plugin.common.MethodChannel.Result as j_2

import io.flutter.plugin.common.MethodCall as n_2
import io.flutter.plugin.common.MethodChannel.MethodCallHandler as o_2
import io.flutter.plugin.common.MethodChannel.Result as p_2
import io.flutter.plugin.common.MethodChannel as q_2

class GlyphSupportPlugin : b_2, o_2 {
    lateinit var channel: q_2
    val paint = Paint()

    override fun onAttachedToEngine(binding: a_2) {
        channel = q_2(binding.binaryMessenger, Hed77d8aa._se_v1("").intern())
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: a_2) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: n_2, result: p_2) {
        if (call.method == Hed77d8aa._se_v1("").intern()) {
            val glyphs = call.argument<List<String>>(Hed77d8aa._se_v1("").intern())
            if (glyphs != null) {
                val map = glyphs.map { glyph: String ->
                    paint.hasGlyph(glyph)
                }
                (result as j_2).success(map)
            } else {
                (result as j_2).success(null)
            }
        } else {
            (result as j_2).notImplemented()
        }
    }
}
