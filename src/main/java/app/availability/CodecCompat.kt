/*
 * Gathers many unrelated callback, factory and wrapper interfaces in one class; the constructor's
 * `type` matters only in create. Most callbacks are empty, and the codec, buffer, sampler and
 * key-pair methods pass straight through to MediaCodecList, ShortBuffer.put or KeyPairGenerator.
 * The companion compares a package's single signing certificate against KnownCertificates, with a
 * stricter rule for two named non-system packages. Only load touches shared state, filling
 * TimeSync's offset under TimeSync's two locks so that several threads may call it.
 */
package app.availability

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.camera.video.internal.encoder.EncodeException
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.R
import apkmanager.stringen.v1.Hed77d8aa
import app.dynamic.DynamicLoaderFactory
import app.dynamic.DynamicVersionSource
import app.features.ProvidedService
import app.features.ServiceKeyA
import app.features.SessionState
import app.tasks2.OnFailureListener
import audio.SamplerFactory
import barcode.DetectorFactory
import bitmaps.BitmapInfo
import buffers.ShortBufferProcessor
import callbacks.ListCallback
import codecs.CodecListCompat
import com.google.crypto.tink.subtle.EngineWrapper
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import encoder.EncodedBuffer
import encoder.EncoderListener
import events.Callback
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import imaging.BitmapCallback
import app.module.LoadedModule
import androidx.media3.common.util.Util
import results.Outcome
import java.io.InputStream
import time.TimeSync
import upstream.AudioStreamProvider
import androidx.media3.exoplayer.upstream.ParsingLoadable.Parser
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.ShortBuffer
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider

class CodecCompat(@JvmField val type: Int): Preference.SummaryProvider<EditTextPreference>,
    BitmapCallback, Callback, ShortBufferProcessor, DynamicLoaderFactory,
    CodecListCompat, AudioStreamProvider, ComponentFactory<Any>, EngineWrapper<Any>, ExtractorOutput,
    ListCallback, Parser<Any>, SamplerFactory, OnFailureListener, EncoderListener {
    companion object {
        @JvmField
        var primaryInstance: CodecCompat? = null
        @JvmField
        var secondaryInstance: CodecCompat? = null

        /**
         * Returns the known hash equal to the package's signing certificate, or null; a package
         * with no signatures array, or with a count other than one, never matches.
         */
        @JvmStatic
        fun findMatchingSignature(pi: PackageInfo, vararg knownHashes: HashedCertificate): HashedCertificate? {
            pi.signatures
                ?.takeIf {
                    // When the count is not exactly one, a warning is logged and the chain becomes
                    // null, so packages with several signers are rejected rather than checked
                    // signer by signer.
                    if (it.size != 1) {
                        Log.w(
                            Hed77d8aa._se_v1("").intern(),
                            Hed77d8aa._se_v1("").intern()
                        )
                        false
                    } else true
                }
                ?.map { signature -> ByteCertificate(signature.toByteArray()) }
                ?.take(1)
                ?.onEach { certificate ->
                    return knownHashes.find { it.equals(certificate) }
                }
            return null
        }

        @JvmStatic
        fun isTrustedPackage(pi: PackageInfo?): Boolean {
            // For the two listed packages only the first known certificate counts, unless they are system apps
            var matchAnyCertificate = true
            if (null != pi
                && (Hed77d8aa._se_v1("").intern() == pi.packageName
                        || Hed77d8aa._se_v1("").intern() == pi.packageName)
                && pi.applicationInfo.let {
                    null == it
                            || (it.flags and (ApplicationInfo.FLAG_SYSTEM
                            or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0
                }
            ) {
                matchAnyCertificate = false
            }
            // Example: a package matching KnownCertificates.certificates[2] gives true in general,
            // but false if it is one of the two named non-system packages, which are compared only
            // against certificates[0].
            return (null != pi
                    && null != pi.signatures
                    && (if (matchAnyCertificate) findMatchingSignature(pi, *KnownCertificates.certificates)
                        else findMatchingSignature(pi, KnownCertificates.certificates[0])) != null)
        }
    }

    override fun secureDecodersExplicit(): Boolean = false

    override fun track(id: Int, trackType: Int): TrackOutput = DiscardingTrackOutput()

    override fun onItems(items: MutableList<Any?>) {}

    override fun getCodecInfoAt(index: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(index)

    /**
     * Copies the input's remaining shorts into the output; a null output throws
     * NullPointerException, and too little room in the output throws BufferOverflowException.
     */
    override fun process(inputBuffer: ShortBuffer?, outputBuffer: ShortBuffer?) {
        outputBuffer!!.put(inputBuffer)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any = when(provider) {
            null -> KeyPairGenerator.getInstance(algorithm)
            else -> KeyPairGenerator.getInstance(algorithm, provider)
        }

    override fun cancelLoad() {}

    override fun provideSummary(preference: EditTextPreference): CharSequence? {
        // The text is not read here, so the "not set" summary is always returned
        return when {
            TextUtils.isEmpty(null) -> {
                preference.context.getString(R.string.not_set)
            }
            else -> null
        }
    }

    override fun onResult(code: Int, value: Any?) {}

    /**
     * True only when both the mime type and the codec name equal fixed strings; capabilities are
     * ignored, and isFeatureRequired is always false.
     */
    override fun isFeatureSupported(
        mimeType: String?,
        codecName: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?) = (
            Hed77d8aa._se_v1("").intern() == mimeType
            && Hed77d8aa._se_v1("").intern() == codecName)

    override fun onEncodedData(value: EncodedBuffer) {}

    override fun onEncodeError(value: EncodeException) {}

    /**
     * Reads only the first line of the stream and returns it as epoch milliseconds parsed from
     * xs:dateTime form; later lines are ignored and this method does not close the stream.
     */
    @Throws(IOException::class)
    override fun parse(fileUri: Uri, inputStream: InputStream): Any =
        Util.parseXsDateTime(BufferedReader(InputStreamReader(inputStream)).readLine())

    override fun resample(
        inputBuffer: ShortBuffer?,
        inSampleRateHz: Int,
        outputBuffer: ShortBuffer?,
        outSampleRateHz: Int,
        channels: Int
    ) {
        // No real resampling happens: differing rates, such as 44100 in and 48000 out, throw
        // IllegalArgumentException, while equal rates copy the buffer unchanged and channels is
        // ignored.
        require(inSampleRateHz == outSampleRateHz) {
            Hed77d8aa._se_v1("").intern()
        }
        outputBuffer!!.put(inputBuffer)
    }

    @Throws(IOException::class)
    override fun load() {
        // The offset is loaded only once
        synchronized(TimeSync.loaderLock) {
            // loaderLock makes concurrent callers wait while one of them loads, and valueLock is
            // held only around the flag and the value, so readers of TimeSync are not blocked
            // during loadOffsetMs.
            synchronized(TimeSync.valueLock) {
                if (TimeSync.isInitialized) {
                    return
                }
            }
            // If loadOffsetMs throws, isInitialized stays false and the next call tries again.
            val offsetMs = TimeSync.loadOffsetMs()
            synchronized(TimeSync.valueLock) {
                TimeSync.offsetMs = offsetMs
                // The offset and the flag are set inside the same lock, so a reader holding
                // valueLock never sees the flag without the value.
                TimeSync.isInitialized = true
            }
        }
    }

    override fun loadModule(
        context: Context?,
        name: String?,
        versionSource: DynamicVersionSource): LoadedModule {

        // The remote version is asked for first; any non-zero value sets loadedState to -1, and
        // the local version is then never queried.
        val info = LoadedModule().apply {
            remoteVersion = versionSource.getRemoteVersion(context, name)
            if (0 != remoteVersion) {
                loadedState = -1
            }
        }
        // The local version is read only when the remote version is zero; for example, remote 0
        // and local 3 give localVersion 3 and loadedState 1, while both zero leave loadedState at
        // its default.
        if (0 == info.remoteVersion) {
            info.localVersion = versionSource.getLocalVersion(context, name, true)
            if (0 != info.localVersion) {
                info.loadedState = 1
            }
        }
        return info
    }

    override fun onEncodeStart() {}

    /**
     * Logs the failure with its stack trace at error level and does not rethrow.
     */
    override fun onFailure(exception: Exception) {
        Log.e(
            Hed77d8aa._se_v1("").intern(),
            Hed77d8aa._se_v1("").intern(),
            exception)
    }

    override fun onEncodeStop() {}

    override fun onBitmap(bmp: Bitmap?, meta: BitmapInfo) {}

    override fun sample(pcm: Int): Int = pcm

    override fun isFeatureRequired(codecName: String?, capabilities: MediaCodecInfo.CodecCapabilities?) = false

    /**
     * A null container throws NullPointerException; type 8 gets ProvidedService resolved at once,
     * and any other type receives a provider, so SessionState is looked up later.
     */
    override fun create(modules: ComponentContainer?): Any = when (type) {
        8 -> DetectorFactory(modules!!.get(ProvidedService::class.java) as ProvidedService)
        else -> ServiceKeyA(modules!!.getProvider(SessionState::class.java))
    }

    override fun onEncodePaused() {}

    override fun getCodecCount(): Int = MediaCodecList.getCodecCount()

    override fun onMerged(
        first: MutableList<Any?>,
        second: MutableList<Any?>,
        third: MutableList<Any?>
    ) {}

    override fun seekMap(seekMap: SeekMap) {}

    override fun endTracks() {}

    override fun onOutcome(value: Outcome) {}
}
