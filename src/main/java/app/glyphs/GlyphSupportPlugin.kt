package app.glyphs

import android.graphics.Paint

import apkmanager.stringen.v1.Hed77d8aa

import te.a_2
import te.b_2

import app.crypto.j_2

import xe.n_2
import xe.o_2
import xe.p_2
import xe.q_2

class GlyphSupportPlugin : b_2, o_2 {
    lateinit var channel: q_2
    val paint = Paint()

    override fun onAttachedToEngine(binding: a_2) {
        channel = q_2(binding.c, Hed77d8aa._se_v1("").intern())
        channel.b(this)
    }

    override fun onDetachedFromEngine(binding: a_2) {
        channel.b(null)
    }

    override fun onMethodCall(call: n_2, result: p_2) {
        if (call.a == Hed77d8aa._se_v1("").intern()) {
            val glyphs = call.a<List<String>>(Hed77d8aa._se_v1("").intern())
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
