/*
 * Bundles several unrelated jobs into one class; the constructor picked fixes `type`, and the
 * three shared fields `index`, `value` and `callback` are reused to hold that role's state. The
 * roles are: a Handler-thread executor (`start`, then `post`, then `release`); permission-result
 * forwarding; event encoding to bytes; string splitting; a cursor lookup in a SparseArray; a
 * transport-stream timestamp search over a reused byte buffer; and an HTTP status line built by
 * `parse` and printed by `toString`. Each method casts the shared fields to the types its own
 * constructor stored, so a method must only be called on an instance built for it.
 */
package app.transport

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.util.SparseArray
import apkmanager.stringen.v1.StringDecoder
import callbacks.ListCallback
import com.google.android.gms.internal.mlkit_vision_barcode.dg_2
import com.google.android.gms.internal.mlkit_vision_barcode.h0_2
import com.google.android.gms.internal.mlkit_vision_barcode.i0_2
import com.google.android.gms.internal.mlkit_vision_barcode.j0
import com.google.android.gms.internal.mlkit_vision_barcode.mb
import com.google.android.gms.internal.mlkit_vision_barcode.xe_2
import com.google.android.gms.internal.mlkit_vision_barcode.ye_2
import androidx.media3.extractor.ts.TsUtil
import com.google.firebase.encoders.EncodingException
import defaults.Defaults
import encoder.TypeEncoder
import engine.ResourceLoader
import event.EventBuilder
import executor.ScheduledTask
import executor.TaskExecutor
import androidx.media3.extractor.ExtractorInput
import extractor.PositionFinder
import extractor.SearchResult
import factory.PoolFactory
import app.base.BaseHandler
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.net.ProtocolException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import json.JsonEncoderConfig
import json.JsonEncoderContext
import androidx.media3.common.util.Util
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import okhttp3.Protocol
import owner.TrackOwner
import permission.PermissionRequest
import app.camera.bridge.CameraPigeonHandler
import pool.ObjectPools
import app.logging.MainThreadPoster
import source.SourceConfig

class TransportHandler : ListCallback, PositionFinder, TaskExecutor {

    /**
     * Set once by the constructor to mark the role; only `toString` reads it, and only to pick out
     * 7.
     */
    @JvmField
    val type: Int

    /**
     * Its meaning depends on the role: thread priority, permission request type, SparseArray
     * cursor, PID passed to the PCR reader, HTTP status code, or Int.MAX_VALUE for the splitter.
     */
    @JvmField
    var index: Int = 0

    @JvmField
    var value: Any? = null

    @JvmField
    var callback: Any? = null

    constructor() {
        this.type = 5
    }

    /**
     * `index` is later passed as the priority argument of the HandlerThread created in `start`.
     */
    constructor(index: Int) {
        this.type = 10
        this.index = index
    }

    constructor(index: Int, value: String?, callback: String?) {
        this.type = 0
        this.value = value
        this.callback = callback
        this.index = index
    }

    /**
     * The ParsableByteArray is a scratch buffer that `findPosition` refills on every call, and
     * `resetBuffer` empties.
     */
    constructor(index: Int, value: TimestampAdjuster) {
        this.type = 8
        this.index = index
        this.value = value
        this.callback = ParsableByteArray()
    }

    constructor(callback: CameraPigeonHandler) {
        this.type = 3
        this.callback = callback
        this.value = com.google.common.base.CharMatcher.none()
        this.index = Int.MAX_VALUE
    }

    constructor(value: ResourceLoader) {
        this.type = 1
        this.callback = ObjectPools.create(150, PoolFactory(this, 12))
        this.value = value
    }

    /**
     * -1 means no lookup has happened yet; `findValueAt` turns it into 0 before scanning.
     */
    constructor(callback: TrackOwner) {
        this.type = 4
        this.value = SparseArray<Any?>()
        this.callback = callback
        this.index = -1
    }

    /**
     * `parse` uses this constructor with type 7, storing the Protocol in `callback`, the status
     * code in `index` and the reason text in `value`.
     */
    constructor(callback: Any?, index: Int, value: String?, type: Int) {
        this.type = type
        this.callback = callback
        this.index = index
        this.value = value
    }

    constructor(value: EventBuilder, index: Int) {
        this.type = 2
        this.callback = xe_2()
        this.value = value
        dg_2.b()
        this.index = index
    }

    constructor(value: SourceConfig) {
        this.type = 11
        val timeSource = Defaults.TIME_SOURCE
        this.callback = timeSource
        this.value = value
        this.index = 1
    }

    constructor(value: MainThreadPoster, callback: PermissionRequest, index: Int, flag: Boolean) {
        this.type = 6
        this.value = value
        this.callback = callback
        this.index = index
    }

    // 查询权限结果并发送给调用方
    override fun onMerged(changeHolder: MutableList<Any?>, addHolder: MutableList<Any?>, removeHolder: MutableList<Any?>) {
        val holder = (this.callback as PermissionRequest).holder
        val requestType = this.index
        val handler = holder.d as BaseHandler
        val application = holder.c as Application
        // The result is computed on the calling thread; only its `value` is handed to the
        // MainThreadPoster.
        val result = handler.getPermissionResult(application, requestType)
        (this.value as MainThreadPoster).post(result.value)
    }

    // 查询权限结果并发送给调用方
    override fun onItems(list: MutableList<Any?>) {
        val poster = this.value as MainThreadPoster
        val holder = (this.callback as PermissionRequest).holder
        val requestType = this.index
        val handler = holder.d as BaseHandler
        val application = holder.c as Application
        poster.post(handler.getPermissionResult(application, requestType).value)
    }

    /**
     * `start` must have run first and `release` must not have, since otherwise `callback` is null
     * and the cast throws.
     */
    override fun post(f_: ScheduledTask) {
        (this.callback as Handler).post(f_.runnable)
    }

    // 开启后台 Handler 线程
    override fun start() {
        val thread: Thread = HandlerThread(StringDecoder._se_v1("").intern(), index)
        this.value = thread
        thread.start()
        // HandlerThread.getLooper waits until the started thread has its looper, so this line has
        // to come after `thread.start()`.
        this.callback = Handler((this.value as HandlerThread).looper)
    }

    // 关闭后台 Handler 线程
    override fun release() {
        // A second `release` finds null and does nothing; after release, `post` fails until
        // `start` is called again.
        val thread = this.value as HandlerThread?
        if (thread != null) {
            thread.quit()
            this.value = null
            this.callback = null
        }
    }

    // 0 时编码为 JSON 字节，其他值编码为字节流
    fun toBytes(i: Int): ByteArray {
        val holder = value as EventBuilder
        (callback as xe_2).A = 1 == (i xor 1)
        // The line above sets flag A true only when `i xor 1 == 1`, which holds only for i == 0 (0
        // xor 1 = 1, 1 xor 1 = 0, 2 xor 1 = 3).
        val options = callback as xe_2
        options.x = false
        // This replaces the builder's `details` on every call, so the EventBuilder is changed as a
        // side effect.
        holder.details = ye_2(options)
        dg_2.b()
        val registrar = dg_2.c

        if (i == 0) {
            val message = mb(holder)
            val config = JsonEncoderConfig()
            // The registrar fills the config's encoders before null values are set to be skipped.
            registrar.a(config)
            config.ignoreNullValues = true
            val writer = StringWriter()
            try {
                val context = JsonEncoderContext(
                    writer,
                    config.objectEncoders,
                    config.valueEncoders,
                    config.fallbackEncoder,
                    config.ignoreNullValues
                )
                context.encode(message)
                // `finish` and `flush` must run before `writer` is read, or buffered JSON would be
                // missing; on IOException whatever text was already written is still converted.
                context.finish()
                context.jsonWriter.flush()
            } catch (e: IOException) {
            }
            try {
                @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                return (writer.toString() as java.lang.String).getBytes(StringDecoder._se_v1("").intern())
            } catch (e: UnsupportedEncodingException) {
                throw UnsupportedOperationException(StringDecoder._se_v1("").intern(), e)
            }
        }

        val message = mb(holder)
        val config = j0()
        // The maps and fallback need values before `registrar.a` adds to them; the encoding
        // context then receives copies of them.
        config.a = HashMap<Any, Any>()
        config.b = HashMap<Any, Any>()
        config.c = j0.d
        registrar.a(config)
        val objectEncoders = HashMap<Any?, Any?>(config.a as HashMap<*, *>)
        val valueEncoders = HashMap<Any?, Any?>(config.b as HashMap<*, *>)
        val fallback = config.c as h0_2
        val stream = ByteArrayOutputStream()
        try {
            val context = i0_2(stream, objectEncoders, valueEncoders, fallback)
            // If no TypeEncoder is registered for `mb`, an EncodingException carrying the class
            // name is thrown.
            val typeEncoder = objectEncoders[mb::class.java] as TypeEncoder?
            if (typeEncoder == null) {
                throw EncodingException(StringDecoder._se_v1("").intern() + mb::class.java.toString())
            }
            typeEncoder.encode(message, context)
        } catch (e: IOException) {
        }
        // If an IOException was caught, the bytes written up to that point are returned.
        return stream.toByteArray()
    }

    fun split(sequence: CharSequence): List<String> {
        // The matcher comes from the CameraPigeonHandler's `target`, not from the
        // `CharMatcher.none()` kept in `value`.
        val matcher = (this.callback as CameraPigeonHandler).target as com.google.common.base.CharMatcher
        val iterator = com.google.common.base.p_2(this, sequence, matcher)
        val list = ArrayList<String>()
        while (iterator.hasNext()) {
            list.add(iterator.next() as String)
        }
        // The result list is read-only for callers.
        return Collections.unmodifiableList(list)
    }

    // 从上次位置向前或向后移动，找到不大于 i 的最大键对应的值
    fun findValueAt(i: Int): Any? {
        val sparseArray = this.value as SparseArray<*>
        // Example with keys [0,10,20], cursor 2 and i=5: the backward loop steps down past 20 and
        // 10 to cursor 0, and the forward loop stops because 5 < 10, so the value for key 0 is
        // returned.
        if (this.index == -1) {
            this.index = 0
        }
        while (true) {
            val i2 = this.index
            if (i2 <= 0 || i >= sparseArray.keyAt(i2)) {
                break
            }
            this.index--
        }
        // When i is below the first key, the cursor stays at 0 and the first value is returned.
        // Keeping the cursor makes nearby successive lookups cost only a few steps.
        while (this.index < sparseArray.size() - 1 && i >= sparseArray.keyAt(this.index + 1)) {
            this.index++
        }
        return sparseArray.valueAt(this.index)
    }

    // 在缓冲区中逐个 TS 包查找目标时间戳所在的位置
    @Throws(IOException::class)
    override fun findPosition(o_: ExtractorInput, l: Long): SearchResult {
        val position = o_.getPosition()
        // 112800 bytes is 600 packets of 188 bytes; near the end of the input the window is
        // smaller.
        val bytesToSearch = Math.min(112800L, o_.getLength() - position).toInt()

        val c = this.callback as ParsableByteArray
        c.reset(bytesToSearch)
        o_.peekFully(c.data, 0, bytesToSearch)
        val limit = c.limit()

        var skip_bytes: Long = -1
        var read_position: Long = -1
        // -9223372036854775807 is the media3 "time unset" value and means no timestamp has been
        // seen yet.
        var last_pts: Long = -9223372036854775807L

        while (c.bytesLeft() >= 188) {
            val array = c.data
            // 查找同步字节 0x47
            var startOfPacket = c.position
            while (startOfPacket < limit && array[startOfPacket] != 71.toByte()) {
                startOfPacket++
            }
            val endOfPacket = startOfPacket + 188
            // A packet cut off at the window end stops the scan.
            if (endOfPacket > limit) {
                break
            }

            // 读取该包中的时间戳
            val pts = TsUtil.readPcrFromPacket(c, startOfPacket, this.index)
            if (pts != -9223372036854775807L) {
                val tsTimestampSearchBytes = (this.value as TimestampAdjuster).adjustTsTimestamp(pts)
                // At the first timestamp past the target, kind -1 carries that timestamp if no
                // earlier timestamp was seen; otherwise kind 0 points at the last packet whose
                // timestamp was at or below the target.
                if (tsTimestampSearchBytes > l) {
                    if (last_pts == -9223372036854775807L) {
                        return SearchResult(tsTimestampSearchBytes, -1, position)
                    }
                    return SearchResult(-9223372036854775807L, 0, position + read_position)
                }
                last_pts = tsTimestampSearchBytes
                // A timestamp within 100000 below the target counts as a hit. Example: target
                // 500000 and timestamp 450000 give 550000 > 500000, so this packet's position is
                // returned.
                if (100000L + last_pts > l) {
                    return SearchResult(-9223372036854775807L, 0, position + startOfPacket)
                }
                read_position = startOfPacket.toLong()
            }
            c.setPosition(endOfPacket)
            // This remembers the end of the last whole packet scanned; the kind -2 result reports
            // it so the next search can start past this window.
            skip_bytes = endOfPacket.toLong()
        }
        // Every timestamp found was below the target, so the last one is reported with kind -2.
        if (last_pts != -9223372036854775807L) {
            return SearchResult(last_pts, -2, position + skip_bytes)
        }
        return SearchResult.NOT_FOUND
    }

    override fun resetBuffer() {
        val c = this.callback as ParsableByteArray
        val bArr = Util.EMPTY_BYTE_ARRAY
        // This drops the reference to the up to 112800-byte array from the last search.
        c.reset(bArr, bArr.size)
    }

    // 类型 7 时输出状态行
    override fun toString(): String {
        // The protocol decides which prefix string is written, then the code and, if present, the
        // reason.
        return when (type) {
            7 -> {
                val message = this.value as String?
                val builder = StringBuilder()
                builder.append(
                    if ((this.callback as Protocol?) == Protocol.HTTP_1_0)
                        StringDecoder._se_v1("").intern()
                    else
                        StringDecoder._se_v1("").intern()
                )
                builder.append(' ')
                builder.append(index)
                if (message != null) {
                    builder.append(' ')
                    builder.append(message)
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }

    companion object {

        // 解析 HTTP 状态行
        @JvmStatic
        fun parse(s: String): TransportHandler {
            // `message` is the prefix added to the input line in every ProtocolException thrown
            // below.
            val startsWith = s.startsWith(StringDecoder._se_v1("").intern())
            val message = StringDecoder._se_v1("").intern()
            val codeStart: Int
            val protocol: Protocol
            if (startsWith) {
                codeStart = 9
                // This branch needs s[8] to be a space and s[7] to be '0' or '1', which choose
                // HTTP_1_0 or HTTP_1_1; any other digit is rejected.
                if (s.length < 9 || s[8] != ' ') {
                    throw ProtocolException(message + s)
                }
                val minor = s[7] - '0'
                protocol = if (minor == 0) {
                    Protocol.HTTP_1_0
                } else {
                    if (minor != 1) {
                        throw ProtocolException(message + s)
                    }
                    Protocol.HTTP_1_1
                }
            } else {
                // Input matching neither prefix is rejected; the second prefix means HTTP_1_0 with
                // the code at index 4.
                if (!s.startsWith(StringDecoder._se_v1("").intern())) {
                    throw ProtocolException(message + s)
                }
                protocol = Protocol.HTTP_1_0
                codeStart = 4
            }
            val codeEnd = codeStart + 3
            // Exactly three characters are taken as the code. Example: with codeStart 9,
            // s.substring(9, 12) = "200".
            if (s.length < codeEnd) {
                throw ProtocolException(message + s)
            }
            val code: Int
            try {
                code = Integer.parseInt(s.substring(codeStart, codeEnd))
            } catch (e: NumberFormatException) {
                throw ProtocolException(message + s)
            }
            val reason: String
            if (s.length > codeEnd) {
                // Text after the code must be separated by a space; `codeStart + 4` equals
                // `codeEnd + 1`, which skips that space.
                if (s[codeEnd] != ' ') {
                    throw ProtocolException(message + s)
                }
                reason = s.substring(codeStart + 4)
            } else {
                // A line that ends right after the code gets an empty reason.
                reason = ""
            }
            // Type 7 lets `toString` rebuild the status line from these parts.
            return TransportHandler(protocol, code, reason, 7)
        }
    }
}
