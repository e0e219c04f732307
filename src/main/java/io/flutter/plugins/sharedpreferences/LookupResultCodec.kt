/*
 * Extends StandardMessageCodec with three extra type tags, 129, 130 and 131, which are used only
 * in mode 1. writeValue writes the tag byte, then writes the payload through writeValue again.
 * readValueOfType reads the nested value back and rebuilds the object. Both ends must use the same
 * mode and tags.
 */
package io.flutter.plugins.sharedpreferences

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

// Mode 1 handles the custom types; any other mode behaves like the plain codec.
class LookupResultCodec(@JvmField val mode: Int) : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        return when (mode) {
            1 -> if (type == 129.toByte()) {
                // A null payload, or a number that matches no enum entry, gives null.
                val raw = readValue(buffer) as Number?
                raw?.let {
                    StringListLookupResultType.values().firstOrNull {
                        it.raw == raw.toInt()
                    }
                }
            } else if (type == 130.toByte()) {
                (readValue(buffer) as? List<Any?>)?.run {
                    // Index 0 is the name and index 1 the flag, the same order writeValue uses; a
                    // payload that is not a list gives null.
                    NamedFlag(get(0) as String?, get(1) as Boolean)
                }
            } else if (type == 131.toByte()) {
                (readValue(buffer) as? List<Any?>)?.run {
                    // Index 1 arrives already decoded as the enum, because it was written with tag
                    // 129 inside the list.
                    NamedLookupResult(get(0) as String?, get(1) as StringListLookupResultType)
                }
            } else {
                super.readValueOfType(type, buffer)
            }
            else -> super.readValueOfType(type, buffer)
        }
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (mode) {
            1 -> if (value is StringListLookupResultType) {
                stream.write(129)
                // The raw Int has no custom tag, so the standard codec writes it.
                writeValue(stream, value.raw)
            }
            else if (value is NamedFlag) {
                stream.write(130)
                writeValue(stream, listOf(value.name, value.flag))
            }
            else if (value is NamedLookupResult) {
                stream.write(131)
                writeValue(stream, listOf(value.name, value.type))
            }
            else {
                super.writeValue(stream, value)
            }
            else -> super.writeValue(stream, value)
        }
    }

    companion object{
        /**
         * Mode 0 makes this instance behave exactly like the plain codec.
         */
        @JvmField
        val INSTANCE = LookupResultCodec(0)
    }
}
