/*
 * Adapts one stored object, held in value and told apart by the integer kind, to whichever
 * callback or factory interface a caller needs. The bulk of the work is parsing Matroska-style
 * elements for an MkvExtractor, file-picker support for Flutter, menu and toolbar callbacks,
 * location delivery, and loader factories. Every method casts value to the single type it expects,
 * so each instance only works for the methods that match the object it was built with. Shared
 * methods such as onSuccess, onFailure, onItemSelected, onMenuChanged and build branch on kind to
 * pick the cast. The MKV methods keep their progress in fields of the extractor, so calls on one
 * extractor must come in stream order.
 */
package app.camerax.handler

import android.content.ContentResolver
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.hardware.camera2.CameraDevice
import android.location.Location
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.webkit.MimeTypeMap
import android.widget.EditText

import androidx.appcompat.app.m0_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.e2_2
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
import androidx.appcompat.widget.P
import androidx.appcompat.widget.U
import androidx.appcompat.widget.a
import androidx.appcompat.widget.d0
import androidx.appcompat.widget.f0
import androidx.appcompat.widget.l0
import androidx.camera.camera2.internal.compat.q_2
import androidx.camera.camera2.internal.compat.r_2
import androidx.camera.camera2.internal.compat.s_2
import androidx.camera.core.CameraControl.OperationCanceledException
import androidx.datastore.core.a0_2
import androidx.datastore.core.c0_2
import androidx.datastore.core.v_2
import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.exoplayer.RendererCapabilities

import apkmanager.stringen.v1.Hed77d8aa

import bridge.ResultSink
import bridge.ResultWrapper

import camera.CameraResult

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result as MethodResult

import app.connection.Preconditions

import com.baseflow.geolocator.errors.ErrorCodes
import com.github.gzuliyujiang.oaid.OAIDException
import com.google.android.gms.internal.mlkit_vision_barcode.rb_2
import menu.HoverTask
import com.google.android.gms.location.LocationResult

import dev.flutter.packages.file_selector_android.GeneratedFileSelectorApi.FileSelectorExceptionCode

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

import app.features.FileUriUtils

import futures.ResultCallback as FutureListener

import geo.LocationUpdates

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.flow.internal.h_2
import kotlinx.coroutines.flow.p_2

import api.manager.IdentityKey
import api.manager.ValueListener

import loader.AssetDataFactory
import app.config.Loader
import app.config.LoaderRegistry
import loader.ModelCache
import loader.ResourceLoader
import app.config.SessionFactory
import loader.UriDataFactory
import loader.UriLoader

import logging.LogWriter

import androidx.media3.common.util.Util

import menu.CascadingPopup
import androidx.appcompat.widget.MenuItemHoverListener
import menu.MenuInfo
import androidx.appcompat.view.menu.MenuBuilder

import io.flutter.plugin.common.BasicMessageChannel as MessageChannel

import mkv.MkvExtractor
import mkv.MkvTrack

import network.ConnectivityHelper

import pairs.ValuePair

import androidx.media3.extractor.TrackOutput.CryptoData
import androidx.media3.extractor.ExtractorInput

import pool.ObjectFactory

import session.SessionHandle

import support.BinderIdReader
import app.device.ClientApi
import support.FlagBuilder
import support.PermissionRequest
import support.WindowCallbackRef

import app.tasks3.ResultCallback

import app.dispatch.DirectExecutor

import toolbars.ToolbarMenuBridge


/**
 * Holds one target object plus a kind code. Calling a method whose cast does not fit value throws
 * ClassCastException. For example, binaryElement on a holder whose value is a Toolbar fails at its
 * first line. value is mutable, so a caller can swap the target without changing kind.
 */
class TaggedHolder(@JvmField var value: Any?, @JvmField val kind: Int) : BinderQuery, PermissionRequest, ResultCallback, MenuItemHoverListener, ObjectFactory, com.dexterous.flutterlocalnotifications.d_2, ValueListener, FutureListener, MethodCallHandler, SessionFactory, AssetDataFactory, UriDataFactory, e2_2 {

    /**
     * Builds value from kind alone. Kind 8 gives a p_2 seeded with c0_2.INSTANCE, 9 gives
     * FlagBuilder(2), 10 gives an empty SparseArray, and 26 gives ModelCache(500L). Every other
     * kind gets a CameraXMessageHandler(0), so an unlisted kind never leaves value null.
     */
    constructor(kind: Int) : this(
        when (kind) {
            8 -> p_2(c0_2.INSTANCE)
            9 -> FlagBuilder(2)
            10 -> SparseArray<Any>()
            26 -> ModelCache(500L)
            else -> CameraXMessageHandler(0)
        }, kind)

    /**
     * The Boolean is ignored; only kind is kept and value starts as null.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Wraps a camera device for kind 7. On API 28 and later it uses r_2 with the device checked
     * for null. Below that it uses q_2, passing the handler wrapped in s_2.
     */
    constructor(device: CameraDevice, handler: Handler) : this(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) r_2(Objects.requireNonNull(device), null) else q_2(device, s_2(handler)),
        7)

    /**
     * Stores a ClientApi built around the text field, under kind 17.
     */
    constructor(text: EditText) : this(ClientApi(text), 17)

    /**
     * Keeps a reflected Field under kind 16. setAccessible(true) runs once here, so later reads
     * through value need no further access step.
     */
    constructor(field: Field) : this(field, 16) {
        field.setAccessible(true)
    }

    /**
     * Completes a pending result. Kind 2 always completes its ResultSink with null, whatever the
     * result. Kind 3 passes the result on as a CameraResult. Every other kind expects a
     * CallbackToFutureAdapter.Completer.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> ResultWrapper.complete(null, value as ResultSink)
            3 -> ResultWrapper.complete(result as CameraResult?, value as ResultSink)
            else -> {
                // The default branch covers every kind except 2 and 3, so those holders must have
                // been built with a Completer as value.
                val completer = value as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
                try {
                    // If set throws, the same completer is failed with that throwable, so the
                    // future still finishes instead of staying pending.
                    completer.set(result)
                } catch (e: Throwable) {
                    completer.setException(e)
                }
            }
        }
    }

    /**
     * Adds the flag to the FlagBuilder in value only when condition is true; with false the
     * builder is untouched.
     */
    fun maybeCommit(flag: Int, condition: Boolean) {
        val builder = value as FlagBuilder
        if (condition) {
            builder.add(flag)
        }
    }

    /**
     * For kind 5, value is an ActionMenuView whose U listener leads to a Toolbar. Other kinds
     * treat value as a Toolbar and forward to its l0 callback. Returns true only when some
     * receiver consumed the item.
     */
    override fun onItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        when (kind) {
            5 -> {
                // A null U listener means nobody handles the click, so the method returns false.
                val listener = (value as ActionMenuView).U
                var handled = false
                if (listener != null) {
                    val toolbar = (listener as ToolbarMenuBridge).toolbar as Toolbar
                    val consumed: Boolean
                    // The toolbar's d0 gets the first chance at the item. The f0 window callback
                    // is asked only when d0 declines.
                    if (toolbar.d0.onMenuItemSelected(item)) {
                        consumed = true
                    } else {
                        val callback: OnMenuItemClickListener? = toolbar.f0
                        // Forwards to the window callback with feature id 0. A missing f0 counts
                        // as not consumed.
                        consumed = if (callback != null) ((callback as WindowCallbackRef).target as m0_2).windowCallback.onMenuItemSelected(0, item) else false
                    }
                    if (consumed) {
                        handled = true
                    }
                }
                return handled
            }
            else -> {
                val callback = (value as Toolbar).l0
                // Short-circuits, so a null l0 returns false without a call.
                return callback != null && callback.onMenuItemSelected(menu, item)
            }
        }
    }

    /**
     * Builds a b_2 from the two halves of the ValuePair in value: the SessionHandle in value and
     * the LogWriter in holder. A new object comes back on each call.
     */
    override fun create(): Any {
        val pair = value as ValuePair
        return com.bumptech.glide.load.engine.b_2(pair.value as SessionHandle, pair.holder as LogWriter)
    }

    /**
     * Cancels only the tasks posted with this menu as token, which are the delayed HoverTask runs
     * queued by onItemHoverEnter.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (value as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Schedules a delayed HoverTask for the hovered item. It first clears every pending message on
     * the popup handler, so only the latest hover can fire. Then it finds the menu among
     * showingMenus and posts the task 200 ms later, tokened by the menu.
     */
    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        val popup = value as CascadingPopup
        val handler = popup.handler
        // A null token removes all callbacks and messages, not just those for this menu.
        handler.removeCallbacksAndMessages(null)
        val menus = popup.showingMenus
        val size = menus.size
        var index = 0
        // Linear search for the hovered menu by identity. If it is not found, index ends as -1.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (menus[index] as MenuInfo).menu) {
                break
            }
            index++
        }
        // A menu that is not currently showing gets no task. The clear above still took effect.
        if (index == -1) {
            return
        }
        // Moves to the entry after the hovered menu. With showingMenus of size 3 and a hit at 2,
        // index becomes 3 and next is null.
        index++
        // The menu shown after the hovered one, if any
        val next: MenuInfo? = if (index < menus.size) menus[index] as MenuInfo else null
        // The menu doubles as the token, which lets onItemHoverExit cancel exactly this task.
        // uptimeMillis is used because postAtTime expects that clock.
        handler.postAtTime(HoverTask(this, next, item, menu), menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * Mirrors onSuccess. Kind 2 fails its ResultSink, and the default kinds fail their Completer.
     */
    override fun onFailure(error: Throwable) {
        when (kind) {
            2 -> ResultWrapper.fail(error, value as ResultSink)
            3 -> {
                val sink = value as ResultSink
                // For kind 3 a cancelled camera operation is not an error: the sink is completed
                // with a null result instead of being failed.
                if (error is OperationCanceledException) {
                    ResultWrapper.complete(null, sink)
                } else {
                    ResultWrapper.fail(error, sink)
                }
            }
            else -> (value as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>).setException(error)
        }
    }

    /**
     * Reads an identifier from the binder through the BinderIdReader in value. OAIDException and
     * RemoteException pass through unchanged. Any other Exception is wrapped in OAIDException, so
     * callers only have to handle those two types.
     */
    @Throws(RemoteException::class)
    override fun queryId(binder: IBinder): String? {
        try {
            return (value as BinderIdReader).read(binder)
        } catch (e: OAIDException) {
            throw e
        } catch (e: RemoteException) {
            throw e
        } catch (e: Exception) {
            throw OAIDException(e)
        }
    }

    /**
     * Handles one binary element of known size for the MkvExtractor in value. Ids 161 and 163
     * carry block data and are parsed in stages. blockState 0 reads the track number varint, 1
     * reads the timecode, flags and lacing header and fills blockSampleSizes, and 2 writes
     * samples. The stage is stored on the extractor, so a call that stops on a short read resumes
     * where it left off. Ids 165 to 30322 store or skip raw bytes, and any other id throws
     * ParserException.
     */
    @Throws(IOException::class)
    fun binaryElement(id: Int, contentSize: Int, input: ExtractorInput) {
        val extractor = value as MkvExtractor
        val varintReader = extractor.varintReader
        val tracks = extractor.tracks
        val seekIdBuffer = extractor.seekIdBuffer
        val scratch = extractor.scratch
        // Both ids go through the same header stages and differ only in how samples are handled
        // once blockState reaches 2.
        if (id == 161 || id == 163) {
            if (extractor.blockState == 0) {
                // Reads at most 8 bytes and removes the length marker. lastLength is saved because
                // every later size subtracts the bytes the track number used.
                extractor.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                extractor.blockTrackNumberLength = varintReader.lastLength
                // Resets the block duration to the lowest long value plus one before any duration
                // element for this block arrives.
                extractor.blockDurationUs = -9223372036854775807L
                extractor.blockState = 1
                // Empties the scratch buffer so readScratch counts the block header from offset 0.
                scratch.reset(0)
            }
            // Looks up tracks by the block's track number. A block for a track not registered
            // there is skipped as a whole.
            val track = tracks.get(extractor.blockTrackNumber) as MkvTrack?
            if (track == null) {
                // Skips the rest of the block, which is contentSize minus the track number bytes
                // already read. The state returns to 0 for the next block.
                input.skipFully(contentSize - extractor.blockTrackNumberLength)
                extractor.blockState = 0
                return
            }
            Objects.requireNonNull(track.output)
            if (extractor.blockState == 1) {
                // Reads 3 header bytes: two for the relative timecode and one flags byte.
                extractor.readScratch(input, 3)
                // Lacing comes from bits 1 and 2 of the flags byte. A flags byte of 0x06 gives (6
                // and 6) shr 1 = 3.
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                // Without lacing the block is one sample filling the rest of the element. With
                // contentSize 100 and a 1-byte track number, the size is 100 - 1 - 3 = 96.
                if (lacing == 0) {
                    extractor.blockSampleCount = 1
                    var sizes = extractor.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        // The sizes array grows to at least double its old length.
                        // blockSampleSizes is reused across blocks, so it is only ever replaced
                        // when too small.
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    extractor.blockSampleSizes = sizes
                    sizes[0] = contentSize - extractor.blockTrackNumberLength - 3
                } else {
                    // A fourth header byte holds the lace count minus one, so 0 means 1 sample and
                    // 255 means 256.
                    extractor.readScratch(input, 4)
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    extractor.blockSampleCount = sampleCount
                    var sizes = extractor.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    extractor.blockSampleSizes = sizes
                    // Lacing 2 splits the payload evenly. Lacing 1 and 3 read explicit sizes for
                    // all laces but the last.
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Sizes are sums of bytes, ended by a byte below 255
                            var sampleIndex = 0
                            var totalSize = 0
                            // Explicit sizes start right after the 4 header bytes. headerSize
                            // tracks how many bytes of scratch are in use.
                            var headerSize = 4
                            var lastIndex: Int
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                // Each lace except the last starts at 0 and adds one byte at a
                                // time. Bytes 255, 255, 12 give a size of 522.
                                extractor.blockSampleSizes[sampleIndex] = 0
                                while (true) {
                                    val nextHeaderSize = headerSize + 1
                                    // readScratch is given the running total length, not a count,
                                    // so scratch always holds the whole header read so far.
                                    extractor.readScratch(input, nextHeaderSize)
                                    val byteValue = scratch.data[headerSize].toInt() and 0xff
                                    extractor.blockSampleSizes[sampleIndex] += byteValue
                                    val laceSize = extractor.blockSampleSizes[sampleIndex]
                                    headerSize = nextHeaderSize
                                    // A byte below 255 ends this lace's size. Its final value
                                    // joins totalSize, which the last lace needs.
                                    if (byteValue != 255) {
                                        totalSize += laceSize
                                        sampleIndex++
                                        break
                                    }
                                }
                            }
                            // The last lace takes whatever is left. With contentSize 600, a 1-byte
                            // track number, headerSize 7 and totalSize 522, it gets 600 - 1 - 7 -
                            // 522 = 70.
                            extractor.blockSampleSizes[lastIndex] = contentSize - extractor.blockTrackNumberLength - headerSize - totalSize
                        } else {
                            // Lacing 0 and 2 were handled above and 1 just now, so only 3 reaches
                            // the varint path; any other value is rejected here.
                            if (lacing != 3) {
                                throw ParserException.createForMalformedContainer(Hed77d8aa._se_v1("").intern() + lacing, null)
                            }
                            // Sizes are variable-length integers, each after the first relative to the previous one
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex: Int
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                extractor.blockSampleSizes[sampleIndex] = 0
                                // readPosition is one past the first length byte. That byte's
                                // leading set bit decides how many more bytes follow.
                                var readPosition = headerSize + 1
                                extractor.readScratch(input, readPosition)
                                // A zero first byte has no length marker bit, so the size cannot
                                // be decoded and the block is rejected.
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw ParserException.createForMalformedContainer(Hed77d8aa._se_v1("").intern(), null)
                                }
                                // bitIndex counts the zero bits before the marker. It equals the
                                // number of extra bytes after the first one.
                                var bitIndex = 0
                                var endPosition = readPosition
                                var readValue = 0L
                                while (true) {
                                    if (bitIndex >= 8) {
                                        readValue = 0L
                                        endPosition = readPosition
                                        break
                                    }
                                    // The mask scans from the top bit down. For byte 0x40 the scan
                                    // stops at bitIndex 1, so one extra byte is read.
                                    val mask = 1 shl (7 - bitIndex)
                                    if ((scratch.data[headerSize].toInt() and mask) == 0) {
                                        bitIndex++
                                        continue
                                    }
                                    // Extends scratch to cover the extra bytes before combining
                                    // them.
                                    endPosition = readPosition + bitIndex
                                    extractor.readScratch(input, endPosition)
                                    // Clears the marker bit and keeps the rest of the first byte
                                    // as the high part of the value.
                                    readValue = (scratch.data[headerSize].toInt() and 0xff and mask.inv()).toLong()
                                    // Appends each extra byte big-endian. Bytes 0x40 0x64 give
                                    // 0x0064 = 100.
                                    while (readPosition < endPosition) {
                                        readValue = (readValue shl 8) or (scratch.data[readPosition].toInt() and 0xff).toLong()
                                        readPosition++
                                    }
                                    // Sizes after the first are signed differences, stored with a
                                    // bias of 2^(7n+6) - 1 for an n+1 byte varint. For one-byte
                                    // 0x81 the value is 1 - 63 = -62.
                                    if (sampleIndex > 0) {
                                        readValue -= (1L shl (bitIndex * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // The decoded value must fit in an Int before it is used as a
                                // size.
                                if (readValue < -2147483648L || readValue > 2147483647L) {
                                    throw ParserException.createForMalformedContainer(Hed77d8aa._se_v1("").intern(), null)
                                }
                                var laceSize = readValue.toInt()
                                val laceSizes = extractor.blockSampleSizes
                                // Turns the difference into an absolute size. A previous size of
                                // 100 and a difference of -62 give 38.
                                if (sampleIndex != 0) {
                                    laceSize += laceSizes[sampleIndex - 1]
                                }
                                laceSizes[sampleIndex] = laceSize
                                totalSize += laceSize
                                sampleIndex++
                                headerSize = endPosition
                            }
                            // As with byte lacing, the last lace is the rest of the payload after
                            // the varint header and the explicit sizes.
                            extractor.blockSampleSizes[lastIndex] = contentSize - extractor.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Fixed-size lacing needs no size bytes beyond the 4-byte header. With
                        // contentSize 105, a 1-byte track number and 4 laces, each lace gets 100 /
                        // 4 = 25 bytes.
                        val remaining = contentSize - extractor.blockTrackNumberLength - 4
                        val count = extractor.blockSampleCount
                        // Integer division drops any remainder. Only the first blockSampleCount
                        // entries are written; the rest of the reused array keeps old values.
                        Arrays.fill(sizes, 0, count, remaining / count)
                    }
                }
                val data = scratch.data
                // The relative timecode is a signed 16-bit value because the high byte is
                // sign-extended. Bytes 0xFF 0xFE give -2, which can put a block before its cluster
                // time.
                val high = data[0].toInt() shl 8
                val relativeTimecode = (data[1].toInt() and 0xff) or high
                val clusterTimecodeUs = extractor.clusterTimecodeUs
                // Absolute block time is the scaled relative timecode added to the time of the
                // current cluster.
                extractor.blockTimeUs = extractor.scaleTimecodeToUs(relativeTimecode.toLong()) + clusterTimecodeUs
                // Flag value 1 is set for every block on a track of type 2. For id 163 it is also
                // set when the top bit of the flags byte is on. All other blocks get 0.
                extractor.blockFlags = if (track.type != 2 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                // From here the header is complete. A later call for the same element skips
                // straight to writing samples.
                extractor.blockState = 2
                extractor.blockSampleIndex = 0
            }
            // For id 163 each sample is written and committed at once, then the block is finished.
            if (id == 163) {
                while (true) {
                    val sampleIndex = extractor.blockSampleIndex
                    if (sampleIndex >= extractor.blockSampleCount) {
                        break
                    }
                    val sampleSize = extractor.writeSampleData(input, track, extractor.blockSampleSizes[sampleIndex], false)
                    val blockTimeUs = extractor.blockTimeUs
                    // Each lace gets its own time. Lace 2 of a track with a 20,000,000 ns default
                    // duration lands 40,000 us after blockTimeUs.
                    extractor.commitSample(track, extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTimeUs, extractor.blockFlags, sampleSize, 0)
                    extractor.blockSampleIndex++
                }
                // Resets the state so the next element starts a new block header.
                extractor.blockState = 0
                return
            }
            // For id 161 the samples are written but not committed here. Each size is overwritten
            // with the count writeSampleData returned, and blockState stays 2.
            while (true) {
                val sampleIndex = extractor.blockSampleIndex
                if (sampleIndex >= extractor.blockSampleCount) {
                    return
                }
                val sizes = extractor.blockSampleSizes
                sizes[sampleIndex] = extractor.writeSampleData(input, track, sizes[sampleIndex], true)
                extractor.blockSampleIndex++
            }
        }
        when (id) {
            165 -> {
                // Additional block data is only taken while a block is in its writing stage.
                if (extractor.blockState == 2) {
                    val track = tracks.get(extractor.blockTrackNumber) as MkvTrack?
                    val additionalId = extractor.blockAdditionalId
                    val additionalData = extractor.blockAdditionalData
                    // Data is kept only when blockAdditionalId is 4 and the track's codec id
                    // matches a fixed string. The track lookup assumes the block's track exists,
                    // because the !! fails on a missing one.
                    if (additionalId == 4 && Hed77d8aa._se_v1("").intern().equals(track!!.codecId)) {
                        // reset(contentSize) sizes the buffer before readFully fills it from
                        // offset 0.
                        additionalData.reset(contentSize)
                        input.readFully(additionalData.data, 0, contentSize)
                        return
                    }
                    input.skipFully(contentSize)
                }
            }
            16877 -> {
                extractor.assertInTrackEntry(id)
                val track = extractor.currentTrack
                val addIdType = track.blockAddIdType
                // Extra data is stored only for the two accepted block-add id types; any other
                // type is skipped.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize)
                    return
                }
                val bytes = ByteArray(contentSize)
                track.blockAddIdExtraData = bytes
                input.readFully(bytes, 0, contentSize)
            }
            16981 -> {
                extractor.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                extractor.currentTrack.strippedBytes = bytes
                input.readFully(bytes, 0, contentSize)
            }
            // This branch reads the bytes before checking the track entry, unlike the branches
            // around it, so the input is consumed even when the check throws.
            18402 -> {
                val bytes = ByteArray(contentSize)
                input.readFully(bytes, 0, contentSize)
                extractor.assertInTrackEntry(id)
                // Stores the key id bytes as crypto data with mode 1 and both pattern values 0.
                extractor.currentTrack.cryptoData = CryptoData(1, bytes, 0, 0)
            }
            21419 -> {
                // The seek id buffer is zeroed first so that a short id reads as a right-aligned
                // unsigned int.
                Arrays.fill(seekIdBuffer.data, 0.toByte())
                // Writes the content at the end of the 4-byte buffer, so contentSize must be at
                // most 4. Bytes 0x12 0x34 become 00 00 12 34 = 0x1234.
                input.readFully(seekIdBuffer.data, 4 - contentSize, contentSize)
                seekIdBuffer.setPosition(0)
                extractor.seekEntryId = seekIdBuffer.readUnsignedInt().toInt()
            }
            25506 -> {
                extractor.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                extractor.currentTrack.codecPrivate = bytes
                input.readFully(bytes, 0, contentSize)
            }
            30322 -> {
                extractor.assertInTrackEntry(id)
                val bytes = ByteArray(contentSize)
                extractor.currentTrack.projectionData = bytes
                input.readFully(bytes, 0, contentSize)
            }
            else -> throw ParserException.createForMalformedContainer(Hed77d8aa._se_v1("").intern() + id, null)
        }
    }

    /**
     * Reads the current state from the p_2 in value through its STATE_UPDATER. The h_2.NULL
     * sentinel is returned as Kotlin null, so callers never see the sentinel.
     */
    fun getData(): a0_2? {
        val flow = value as p_2<Any?>
        val current = p_2.STATE_UPDATER.get(flow)
        return (if (current === h_2.NULL) null else current) as a0_2?
    }

    /**
     * Applies one unsigned integer element to the MkvExtractor in value. Several ids only validate
     * a value and throw ParserException, with the value and a shared suffix, when it is
     * unexpected. Others set fields on the current track after assertInTrackEntry, or set
     * extractor-wide timing and cue state. Ids not listed are silently ignored.
     */
    @Throws(ParserException::class)
    fun integerElement(elementValue: Long, id: Int) {
        val extractor = value as MkvExtractor
        // The suffix is built once per call and appended to every validation message below.
        val suffix = Hed77d8aa._se_v1("").intern()
        when (id) {
            20529 -> if (elementValue != 0L) {
                throw ParserException.createForMalformedContainer(Hed77d8aa._se_v1("").intern() + elementValue + suffix, null)
            }
            20530 -> if (elementValue != 1L) {
                throw ParserException.createForMalformedContainer(Hed77d8aa._se_v1("").intern() + elementValue + suffix, null)
            }
            131 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.type = elementValue.toInt()
            }
            136 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.defaultFlag = elementValue == 1L
            }
            // Durations, cluster times and cue times are all converted with scaleTimecodeToUs, so
            // timecodeScale (id 2807729) must be set before they arrive.
            155 -> extractor.blockDurationUs = extractor.scaleTimecodeToUs(elementValue)
            159 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.channelCount = elementValue.toInt()
            }
            176 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.width = elementValue.toInt()
            }
            179 -> {
                extractor.assertInCues(id)
                // Each cue time is added to cueTimesUs. The matching cluster positions for id 241
                // go into a separate list.
                extractor.cueTimesUs.add(extractor.scaleTimecodeToUs(elementValue))
            }
            186 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.height = elementValue.toInt()
            }
            215 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.number = elementValue.toInt()
            }
            // Sets the base time that binaryElement adds to every block's relative timecode.
            231 -> extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(elementValue)
            238 -> extractor.blockAdditionalId = elementValue.toInt()
            241 -> {
                // Only the first cluster position of a cue point is kept
                if (!extractor.seenClusterPositionForCuePoint) {
                    extractor.assertInCues(id)
                    extractor.cueClusterPositions.add(elementValue)
                    extractor.seenClusterPositionForCuePoint = true
                }
            }
            251 -> extractor.blockHasReferenceBlock = true
            16871 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.blockAddIdType = elementValue.toInt()
            }
            16980 -> if (elementValue != 3L) {
                throw ParserException.createForMalformedContainer(Hed77d8aa._se_v1("").intern() + elementValue + suffix, null)
            }
            17029 -> if (elementValue < 1L || elementValue > 2L) {
                throw ParserException.createForMalformedContainer(Hed77d8aa._se_v1("").intern() + elementValue + suffix, null)
            }
            17143 -> if (elementValue != 1L) {
                throw ParserException.createForMalformedContainer(Hed77d8aa._se_v1("").intern() + elementValue + suffix, null)
            }
            18401 -> if (elementValue != 5L) {
                throw ParserException.createForMalformedContainer(Hed77d8aa._se_v1("").intern() + elementValue + suffix, null)
            }
            18408 -> if (elementValue != 1L) {
                throw ParserException.createForMalformedContainer(Hed77d8aa._se_v1("").intern() + elementValue + suffix, null)
            }
            // Stores an absolute position: a relative value of 4096 with segmentContentPosition
            // 1000 gives 5096.
            21420 -> extractor.seekEntryPosition = elementValue + extractor.segmentContentPosition
            21432 -> {
                // Stereo modes are remapped: 0 to 0, 1 to 2, 3 to 1 and 15 to 3. Other values
                // leave the track's stereoMode unchanged.
                val mode = elementValue.toInt()
                extractor.assertInTrackEntry(id)
                when (mode) {
                    0 -> extractor.currentTrack.stereoMode = 0
                    1 -> extractor.currentTrack.stereoMode = 2
                    3 -> extractor.currentTrack.stereoMode = 1
                    15 -> extractor.currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayWidth = elementValue.toInt()
            }
            21682 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayUnit = elementValue.toInt()
            }
            21690 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayHeight = elementValue.toInt()
            }
            21930 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.forcedFlag = elementValue == 1L
            }
            // Setting the bit depth also marks the track as having colour info.
            21938 -> {
                extractor.assertInTrackEntry(id)
                val track = extractor.currentTrack
                track.hasColorInfo = true
                track.bitsPerChannel = elementValue.toInt()
            }
            21998 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxBlockAdditionId = elementValue.toInt()
            }
            22186 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.codecDelayNs = elementValue
            }
            22203 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.seekPreRollNs = elementValue
            }
            25188 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.audioBitDepth = elementValue.toInt()
            }
            30114 -> extractor.discardPadding = elementValue
            30321 -> {
                extractor.assertInTrackEntry(id)
                // Projection types 0 to 3 are copied as they are; any other value leaves the track
                // untouched.
                when (elementValue.toInt()) {
                    0 -> extractor.currentTrack.projectionType = 0
                    1 -> extractor.currentTrack.projectionType = 1
                    2 -> extractor.currentTrack.projectionType = 2
                    3 -> extractor.currentTrack.projectionType = 3
                }
            }
            // The default sample duration is kept in nanoseconds as an Int. binaryElement divides
            // it by 1000 when it spaces out laces.
            2352003 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.defaultSampleDurationNs = elementValue.toInt()
            }
            2807729 -> extractor.timecodeScale = elementValue
            21945 -> {
                extractor.assertInTrackEntry(id)
                // Colour range values are swapped: 1 becomes 2 and 2 becomes 1. Other values are
                // ignored.
                when (elementValue.toInt()) {
                    1 -> extractor.currentTrack.colorRange = 2
                    2 -> extractor.currentTrack.colorRange = 1
                }
            }
            21946 -> {
                extractor.assertInTrackEntry(id)
                // Converts the ISO transfer code with media3's ColorInfo. A result of -1 means no
                // mapping and leaves the track as it was.
                val transfer = androidx.media3.common.ColorInfo.isoTransferCharacteristicsToColorTransfer(elementValue.toInt())
                if (transfer != -1) {
                    extractor.currentTrack.colorTransfer = transfer
                }
            }
            21947 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.hasColorInfo = true
                // Marks colour info as present even when the primaries code has no mapping and
                // colorSpace stays unset.
                val space = androidx.media3.common.ColorInfo.isoColorPrimariesToColorSpace(elementValue.toInt())
                if (space != -1) {
                    extractor.currentTrack.colorSpace = space
                }
            }
            21948 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxContentLuminance = elementValue.toInt()
            }
            21949 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxFrameAverageLuminance = elementValue.toInt()
            }
        }
    }

    /**
     * Used by the UriLoader built in build. Every URI is fetched as a stream through the
     * ContentResolver held in value.
     */
    override fun buildUriFetcher(uri: Uri): com.bumptech.glide.load.data.DataFetcher<*> {
        return com.bumptech.glide.load.data.StreamLocalUriFetcher(value as ContentResolver, uri)
    }

    /**
     * Delivers the newest location in the LocationResult held in value to the LocationUpdates
     * passed in. Everything runs while holding the updates' monitor. Without a position listener,
     * the registration is handed to the client's api with a fixed code and the error listener is
     * told that acquiring a position failed.
     */
    override fun onValue(listener: Any?) {
        val updates = listener as LocationUpdates
        val result = value as LocationResult
        synchronized(updates) {
            if (updates.client.positionListener != null) {
                val locations = result.locations
                var size = locations.size
                // Only the most recent location is reported
                val location: Location?
                if (size == 0) {
                    location = null
                } else {
                    size--
                    location = locations[size] as Location?
                }
                if (location == null) {
                    return
                }
                if (location.extras == null) {
                    location.extras = Bundle.EMPTY
                }
                // Adds one boolean extra taken from the options, under a fixed key, when options
                // are present.
                if (updates.options != null) {
                    location.extras!!.putBoolean(Hed77d8aa._se_v1("").intern(), updates.options.flag)
                }
                // The location is recorded in the sink before the listener sees it.
                updates.client.locationSink.record(location)
                updates.client.positionListener.onLocation(location)
                return
            }
            Log.e(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern())
            val client = updates.client
            val api = client.api
            val registered = client.updates
            val simpleName = LocationUpdates::class.java.simpleName
            // Both checks must pass before the key is built; a null registration or an empty class
            // name stops here.
            Preconditions.checkNotNullWithMessage(registered, Hed77d8aa._se_v1("").intern())
            Preconditions.checkNotEmptyWithMessage(simpleName, Hed77d8aa._se_v1("").intern())
            // The identity key pairs the registered updates with the LocationUpdates simple name.
            // The follow-up runs on the direct executor, that is, on whatever thread completes the
            // task.
            api.b(IdentityKey(registered, simpleName), 2418).continueWith(DirectExecutor.instance, FileUriUtils.instance)
            val errorListener = updates.client.errorListener
            if (errorListener != null) {
                errorListener.onError(ErrorCodes.errorWhileAcquiringPosition)
            }
        }
    }

    /**
     * Picks a loader by kind. Kind 25 serves assets through this holder's buildAssetFetcher, and
     * kind 27 maps resources onto the registry's Uri to InputStream loader. Every other kind
     * returns a UriLoader that uses buildUriFetcher, so value must be a ContentResolver there.
     */
    override fun build(registry: LoaderRegistry): Loader {
        when (kind) {
            25 -> return ResourceLoader(value as AssetManager, 0, this)
            27 -> return ResourceLoader(value as Resources, registry.build(Uri::class.java, InputStream::class.java))
            else -> return UriLoader(this)
        }
    }

    /**
     * Reports an error with a fixed code and message, and no details, to the Flutter result in
     * value.
     */
    override fun n() {
        (value as MethodResult).error(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), null)
    }

    /**
     * Ignores value and opens the given path in the given AssetManager as a stream.
     */
    override fun buildAssetFetcher(assets: AssetManager, assetPath: String): com.bumptech.glide.load.data.DataFetcher<*> {
        return com.bumptech.glide.load.data.StreamAssetPathFetcher(assets, assetPath)
    }

    /**
     * Answers just one method name. It returns the capabilities of the active network as a list
     * built by ConnectivityHelper; every other name is reported as not implemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodResult) {
        if (Hed77d8aa._se_v1("").intern().equals(call.method)) {
            val manager = (value as ConnectivityHelper).manager as ConnectivityManager
            val list = ConnectivityHelper.capabilitiesToList(manager.getNetworkCapabilities(manager.activeNetwork))
            result.success(list)
            return
        }
        result.notImplemented()
    }

    /**
     * For kind 5, forwards the change to the ActionMenuView's P callback if one is set. For other
     * kinds, the toolbar's d0 prepares the menu unless the overflow presenter has a show pending,
     * and then the l0 callback is told.
     */
    override fun onMenuChanged(menu: MenuBuilder) {
        when (kind) {
            5 -> {
                val callback = (value as ActionMenuView).P
                if (callback != null) {
                    callback.onMenuModeChange(menu)
                }
            }
            else -> {
                val toolbar = value as Toolbar
                val presenter = toolbar.a
                if (presenter == null || !presenter.isOverflowMenuShowPending) {
                    toolbar.d0.onPrepareMenu(menu)
                }
                val callback = toolbar.l0
                if (callback != null) {
                    callback.onMenuModeChange(menu)
                }
            }
        }
    }

    /**
     * Launches the picker intent through the bound activity. The listener built from requestCode
     * and callback is added before startActivityForResult, so a result cannot arrive before anyone
     * is listening. Throws when no ActivityPluginBinding is attached.
     */
    @Throws(Exception::class)
    fun startForResult(intent: Intent, requestCode: Int, callback: dev.flutter.packages.file_selector_android.PickerResultCallback) {
        val host = value as ActivityPluginBinding?
        if (host == null) {
            throw Exception(Hed77d8aa._se_v1("").intern())
        }
        val listener = dev.flutter.packages.file_selector_android.PickerResultListener(this, requestCode, callback)
        host.addActivityResultListener(listener)
        (value as ActivityPluginBinding).activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Reports renderer support for a format. Non-image MIME types get FORMAT_UNSUPPORTED_TYPE.
     * Image types get FORMAT_HANDLED when listed and allowed on this SDK, otherwise
     * FORMAT_UNSUPPORTED_SUBTYPE.
     */
    fun setTrackSupport(format: androidx.media3.common.Format): Int {
        val mimeType = format.sampleMimeType
        if (mimeType != null && androidx.media3.common.MimeTypes.isImage(mimeType)) {
            val sampleMimeType = format.sampleMimeType
            val sdkInt = Util.SDK_INT
            var index = -1
            // Matches on hashCode first and then on equality, so a hash collision still needs an
            // exact string match to set index.
            when (sampleMimeType.hashCode()) {
                -1487656890 -> if (sampleMimeType == Hed77d8aa._se_v1("").intern()) index = 0
                -1487464693 -> if (sampleMimeType == Hed77d8aa._se_v1("").intern()) index = 1
                -1487464690 -> if (sampleMimeType == Hed77d8aa._se_v1("").intern()) index = 2
                -1487394660 -> if (sampleMimeType == Hed77d8aa._se_v1("").intern()) index = 3
                -1487018032 -> if (sampleMimeType == Hed77d8aa._se_v1("").intern()) index = 4
                -879272239 -> if (sampleMimeType == Hed77d8aa._se_v1("").intern()) index = 5
                -879258763 -> if (sampleMimeType == Hed77d8aa._se_v1("").intern()) index = 6
            }
            when (index) {
                // Index 0 needs API 34; below that it falls through to unsupported subtype.
                0 -> if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    return RendererCapabilities.create(C.FORMAT_HANDLED, 0, 0, 0)
                }
                // Indexes 1 and 2 need API 26. Indexes 3 to 6 are handled on every SDK.
                1, 2 -> if (sdkInt >= Build.VERSION_CODES.O) {
                    return RendererCapabilities.create(C.FORMAT_HANDLED, 0, 0, 0)
                }
                3, 4, 5, 6 -> return RendererCapabilities.create(C.FORMAT_HANDLED, 0, 0, 0)
            }
            return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_SUBTYPE, 0, 0, 0)
        }
        return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_TYPE, 0, 0, 0)
    }

    /**
     * Builds a file response for a content URI: display name and size from a query, the full
     * contents, a resolved path and the MIME type. Returns null when no activity is bound, when
     * the query gives no size, or when reading the contents fails.
     */
    fun getFileInfo(uri: Uri): dev.flutter.packages.file_selector_android.FileResponse? {
        val host = value as ActivityPluginBinding?
        val tag = Hed77d8aa._se_v1("").intern()
        var fileError: dev.flutter.packages.file_selector_android.FileSelectorNativeException? = null
        var path: String? = null
        if (host == null) {
            Log.d(tag, Hed77d8aa._se_v1("").intern())
            return null
        }
        val contentResolver = host.activity.contentResolver
        // Only the first row is read. A missing name column leaves name null, and a null size
        // value leaves size null.
        val cursor = contentResolver.query(uri, null, null, null, null, null)
        var size: Int? = null
        var name: String? = null
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(Hed77d8aa._se_v1("").intern())
                    name = if (nameIndex >= 0) cursor.getString(nameIndex) else null
                    val sizeIndex = cursor.getColumnIndex(Hed77d8aa._se_v1("").intern())
                    size = if (!cursor.isNull(sizeIndex)) cursor.getInt(sizeIndex) else null
                }
            } catch (e: Throwable) {
                // If reading the cursor throws, the cursor is still closed. A failure while
                // closing is attached as suppressed, so the first error is the one thrown.
                try {
                    cursor.close()
                } catch (e2: Throwable) {
                    e.addSuppressed(e2)
                }
                throw e
            }
        }
        cursor?.close()
        if (size == null) {
            return null
        }
        // Allocates a buffer of exactly the reported size and fills it with readFully. A stream
        // shorter than the size throws EOFException, an IOException, and the method returns null.
        val bytes = ByteArray(size)
        try {
            contentResolver.openInputStream(uri).use { stream ->
                DataInputStream(stream).readFully(bytes)
            }
        } catch (e: IOException) {
            Log.w(tag, e.message.orEmpty())
            return null
        }
        try {
            // Resolves a file path with rb_2.b for the bound activity.
            path = rb_2.b((value as ActivityPluginBinding).activity, uri)
        } catch (e: IOException) {
        } catch (e: SecurityException) {
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException does not abort the call. It becomes a
            // FileSelectorNativeException with the ILLEGAL_ARGUMENT_EXCEPTION code, which is
            // returned in the response's error field along with a fixed path string.
            val message: String? = if (e.message == null) "" else e.message
            val code = FileSelectorExceptionCode.ILLEGAL_ARGUMENT_EXCEPTION
            val error = dev.flutter.packages.file_selector_android.FileSelectorNativeException()
            fileError = error
            if (code == null) {
                throw IllegalStateException(Hed77d8aa._se_v1("").intern())
            }
            error.code = code
            if (message == null) {
                throw IllegalStateException(Hed77d8aa._se_v1("").intern())
            }
            error.message = message
            path = Hed77d8aa._se_v1("").intern()
        }
        val type = contentResolver.getType(uri)
        // The size is widened to Long only for the response; the buffer above was sized from the
        // Int.
        val length: Long = size.toLong()
        val info = dev.flutter.packages.file_selector_android.FileResponse()
        if (path == null) {
            throw IllegalStateException(Hed77d8aa._se_v1("").intern())
        }
        info.path = path
        info.mimeType = type
        info.name = name
        info.size = length
        info.bytes = bytes
        info.error = fileError
        return info
    }

    /**
     * Sends the permission outcome to the Flutter result in value as a success carrying the
     * boolean.
     */
    override fun w(granted: Boolean) {
        (value as MethodResult).success(granted)
    }

    /**
     * Updates the state inside the p_2 in value with a compare-and-set retry loop. A current state
     * that is a v_2 or c0_2.INSTANCE is replaced by state. A c_2 is replaced only when
     * state.version is greater. An r_2 is kept. Anything else, including null, throws
     * NoWhenBranchMatchedException.
     */
    fun setFilePath(state: a0_2) {
        val flow = value as p_2<Any?>
        var current: Any?
        var replacement: Any?
        do {
            // Each pass re-reads the value, so a concurrent change that makes compareAndSet fail
            // is seen on the next try.
            current = p_2.STATE_UPDATER.get(flow)
            replacement = h_2.NULL
            // The sentinel is treated as null for the type checks. It is put back below so
            // compareAndSet compares against the raw value that was actually read.
            if (current === replacement) {
                current = null
            }
            var next = current as a0_2?
            if (next !is v_2 && next != c0_2.INSTANCE) {
                if (next !is androidx.datastore.core.c_2) {
                    if (next !is androidx.datastore.core.r_2) {
                        throw NoWhenBranchMatchedException()
                    }
                } else if (state.version > next.version) {
                    next = state
                }
            } else {
                next = state
            }
            if (current == null) {
                current = replacement
            }
            if (next != null) {
                replacement = next
            }
        } while (!flow.compareAndSet(current, replacement))
    }

    companion object {
        /**
         * Sets the intent's type from the union of the listed MIME types and the types mapped from
         * the extensions. No types gives the fixed anyType, exactly one gives that type, and more
         * than one gives anyType plus an extra holding all of them as an array.
         */
        @JvmStatic
        fun setIntentMimeTypes(intent: Intent, fileTypes: dev.flutter.packages.file_selector_android.FileTypes) {
            // A HashSet drops duplicates, so an extension that maps to an already listed type adds
            // nothing and does not push the count above one.
            val mimeTypes = HashSet<String>()
            mimeTypes.addAll(fileTypes.mimeTypes as Collection<String>)
            val extensions = fileTypes.extensions
            val list: List<String>
            if (extensions.isEmpty()) {
                list = Collections.emptyList()
            } else {
                val singleton = MimeTypeMap.getSingleton()
                val extensionTypes = HashSet<String>()
                for (ext in extensions as List<String>) {
                    // Extensions that MimeTypeMap cannot map are logged and skipped, so a filter
                    // of only unknown extensions falls back to anyType.
                    val mimeType = singleton.getMimeTypeFromExtension(ext)
                    if (mimeType != null) {
                        extensionTypes.add(mimeType)
                        continue
                    }
                    Log.w(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern() + ext)
                }
                list = ArrayList(extensionTypes)
            }
            mimeTypes.addAll(list)
            val empty = mimeTypes.isEmpty()
            val anyType = Hed77d8aa._se_v1("").intern()
            if (empty) {
                intent.setType(anyType)
                return
            }
            if (mimeTypes.size == 1) {
                intent.setType(mimeTypes.iterator().next())
                return
            }
            intent.setType(anyType)
            intent.putExtra(Hed77d8aa._se_v1("").intern(), mimeTypes.toTypedArray())
        }

        /**
         * Registers three message channels on the messenger with the same codec. Each gets a
         * FileSelectorMessageHandler for the same handler, told apart by the index 0, 1 or 2.
         */
        @JvmStatic
        fun setUpMessageHandlers(messenger: BinaryMessenger, handler: TaggedHolder) {
            val codec = dev.flutter.packages.file_selector_android.FileSelectorApiCodec.INSTANCE
            val firstName = Hed77d8aa._se_v1("").intern()
            MessageChannel(messenger, firstName, codec, null).setMessageHandler(dev.flutter.packages.file_selector_android.FileSelectorMessageHandler(handler, 0))
            val secondName = Hed77d8aa._se_v1("").intern()
            MessageChannel(messenger, secondName, codec, null).setMessageHandler(dev.flutter.packages.file_selector_android.FileSelectorMessageHandler(handler, 1))
            val thirdName = Hed77d8aa._se_v1("").intern()
            MessageChannel(messenger, thirdName, codec, null).setMessageHandler(dev.flutter.packages.file_selector_android.FileSelectorMessageHandler(handler, 2))
        }

        /**
         * Adds the URI extra only on API 26 and later and only for a non-null string; otherwise
         * the intent is left unchanged.
         */
        @JvmStatic
        fun putUriExtra(intent: Intent, uriString: String?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && uriString != null) {
                intent.putExtra(Hed77d8aa._se_v1("").intern(), Uri.parse(uriString))
            }
        }
    }
}
