/*
 * Implements many small, mostly stateless callback interfaces in one final class, with the
 * constructor's mode picking which object createService builds. Codec setup runs createCodec and
 * then configure and start, each step traced, and releases the codec if any step throws. The audio
 * helpers move 16-bit samples between ShortBuffers by copying, doubling or upsampling, and they
 * advance the positions of both buffers. Other members log profile-install results and failures,
 * build a list preference's summary, point media readers at a region of an asset file, and read
 * two clocks in microseconds.
 */
package app.bridge;

import app.device.CodecWrapper;

import android.content.res.AssetFileDescriptor;
import android.media.MediaCodec;
import android.os.SystemClock;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.R;
import androidx.profileinstaller.ProfileInstaller;

import apkmanager.stringen.v1.Hed77d8aa;

import source.DataSource;

import codec.CodecConfig;
import codec.CodecFactory;
import codec.CodecResult;

import futures.TaskRunnable;
import app.features.ComponentKey;
import app.features.ProvidedService;
import app.features.ResourceRef;
import app.features.ServiceKeyA;
import app.audio.SampleFiller;
import app.meta.MetaProvider;
import buffers.ShortBufferProcessor;
import barcode.DetectorCreator;
import barcode.DetectorFactory;
import timing.ReferenceTimer;
import transform.Transformer;
import observe.Observer;
import playback.PlaybackListener;
import playback.PlaybackSession;
import com.google.firebase.components.ComponentContainer;
import callback.Callback;
import clock.ClockSource;
import flags.Flags;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.nio.Buffer;
import java.nio.ShortBuffer;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;

public final class MediaHelper implements Preference.SummaryProvider, CodecFactory, Callback, Transformer, ShortBufferProcessor, DataSource,
        Observer, MetaProvider, PlaybackListener, SampleFiller, ClockSource, app.tasks2.OnFailureListener, Flags {

    /**
     * Read only by createService: 8 builds a detector creator and every other value builds a
     * ComponentKey served by a background thread.
     */
    public final int mode;

    public static MediaHelper sharedInstance;
    public static MediaHelper secondaryInstance;

    public MediaHelper(int mode) {
        this.mode = mode;
    }

    /**
     * Wraps the creation in a trace section whose label ends with the codec's name, so each
     * codec's allocation shows up on its own in a system trace.
     */
    public static MediaCodec createCodec(CodecConfig config) throws IOException {
        String name = config.codecInfo.name;
        Trace.beginSection(Hed77d8aa._se_v1("")
                .intern() + name);
        MediaCodec codec = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return codec;
    }

    // Copies as many samples as the output can take and drops the rest of the input.
    @Override
    public void interleave(ShortBuffer left, ShortBuffer right, int offset) {
        // The output must not have more room than the input holds, because the limit trick below
        // can only shrink the input.
        if (left.remaining() < right.remaining()) {
            throw new IllegalArgumentException(Hed77d8aa._se_v1("")
                    .intern());
        }
        // Example: 10 samples left in the input and 6 free in the output give sub 4; the limit is
        // lowered by 4, so the put copies exactly 6 without overflowing, then the limit is
        // restored and the position moved to it, so the other 4 count as consumed.
        int sub = left.remaining() - right.remaining();
        ((Buffer) left).limit(left.limit() - sub);
        right.put(left);
        ((Buffer) left).limit(left.limit() + sub);
        ((Buffer) left).position(left.limit());

    }

    /**
     * Identity mapping: returns its argument unchanged.
     */
    @Override
    public Object apply(Object key) {
        return key;
    }

    /**
     * Based on System.nanoTime, which is monotonic but has no fixed origin, so the value is only
     * useful for differences.
     */
    @Override
    public long systemTimeMicros() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    }

    // Writes each input sample twice to the output.
    @Override
    public void process(ShortBuffer input, ShortBuffer output) {
        // Halving the output's room keeps both writes in bounds; for example, 5 input samples and
        // 7 output slots give 3 samples and 6 writes, leaving 2 input samples unread.
        int samples = Math.min(input.remaining(), output.remaining() / 2);
        for (int i = 0; i < samples; i++) {
            short value = input.get();
            output.put(value);
            output.put(value);
        }
    }

    /**
     * With a null provider the highest-priority installed provider that supports the algorithm is
     * used.
     */
    @Override
    public Object getMac(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return Mac.getInstance(algorithm);
        }
        return Mac.getInstance(algorithm, provider);
    }

    @Override
    public void logStatus() {
        String message = Hed77d8aa._se_v1("")
                .intern();
        Log.d(Hed77d8aa._se_v1("")
                .intern(), message);
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        int index = listPreference.findIndexOfValue(listPreference.getValue());
        CharSequence[] charSequenceArr;
        // A value missing from the list gives index -1, and that, like a null entries array,
        // yields a null entry.
        CharSequence entry = index >= 0 && (charSequenceArr = listPreference.getEntries()) != null ? charSequenceArr[index] : null;
        // TextUtils.isEmpty counts null as empty, so both a missing and a blank entry fall back to
        // the library's "not set" string.
        if (TextUtils.isEmpty(entry)) {
            return listPreference.getContext().getString(R.string.not_set);
        }
        // Repeats the lookup to return the same entry that passed the check above.
        int i = listPreference.findIndexOfValue(listPreference.getValue());
        return i >= 0 && (charSequenceArr = listPreference.getEntries()) != null ? charSequenceArr[i] : null;
    }

    @Override
    public void logMessage(int code, Object throwable) {
        String message;
        // Maps each ProfileInstaller result code to its own message; an unknown code logs an empty
        // message.
        switch (code) {
            case ProfileInstaller.RESULT_INSTALL_SUCCESS:
                message = Hed77d8aa._se_v1("")
                        .intern();
                break;
            case ProfileInstaller.RESULT_ALREADY_INSTALLED:
                message = Hed77d8aa._se_v1("")
                        .intern();
                break;
            case ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION:
                message = Hed77d8aa._se_v1("")
                        .intern();
                break;
            case ProfileInstaller.RESULT_NOT_WRITABLE:
                message = Hed77d8aa._se_v1("")
                        .intern();
                break;
            case ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED:
                message = Hed77d8aa._se_v1("")
                        .intern();
                break;
            case ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND:
                message = Hed77d8aa._se_v1("")
                        .intern();
                break;
            case ProfileInstaller.RESULT_IO_EXCEPTION:
                message = Hed77d8aa._se_v1("")
                        .intern();
                break;
            case ProfileInstaller.RESULT_PARSE_EXCEPTION:
                message = Hed77d8aa._se_v1("")
                        .intern();
                break;
            case ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS:
                message = Hed77d8aa._se_v1("")
                        .intern();
                break;
            case ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS:
                message = Hed77d8aa._se_v1("")
                        .intern();
                break;
            default:
                message = "";
        }
        String tag = Hed77d8aa._se_v1("")
                .intern();
        // Only these three failure codes are logged at error level with the throwable attached, so
        // for them the argument must be a Throwable or null or the cast fails.
        if (code == ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND || code == ProfileInstaller.RESULT_IO_EXCEPTION
                || code == ProfileInstaller.RESULT_PARSE_EXCEPTION) {
            Log.e(tag, message, (Throwable) throwable);
        } else {
            Log.d(tag, message);
        }

    }

    @Override
    public void release(PlaybackSession session) {
        session.release();
    }

    /**
     * Deliberately empty; attaching needs no work here.
     */
    @Override
    public void onAttach(PlaybackSession session) {
    }

    @Override
    public void setExtractorSource(android.media.MediaExtractor mediaExtractor, Object source) throws IOException {
        // The source must be an AssetFileDescriptor; passing its start offset and length makes the
        // extractor read only the asset's slice of the shared file.
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) source;
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public long elapsedRealtimeMicros() {
        // Unlike systemTimeMicros, this clock counts time since boot including deep sleep.
        return TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    // Upsamples by inserting copies of the last written frame, spread evenly between the input frames.
    @Override
    public void resample(ShortBuffer input, int inRate, ShortBuffer output, int outRate, int channelCount) {
        // Only upsampling is handled; a lower output rate is rejected.
        if (inRate > outRate) {
            throw new IllegalArgumentException(Hed77d8aa._se_v1("")
                    .intern());
        }
        // Frames of one or two samples only; stereo frames are read and written as two consecutive
        // samples.
        if (channelCount != 1 && channelCount != 2) {
            throw new IllegalArgumentException(unnamed.Helpers.formatInt(channelCount,
                    Hed77d8aa._se_v1("")
                    .intern()));
        }
        int inSamples = input.remaining() / channelCount;
        // Example: 2 mono samples from rate 1 to rate 2 give ceil(4) - 2 = 2 extra samples; the
        // loop below then writes a, copy of a, b, copy of b.
        int extraSamples = (int) Math.ceil((double) outRate / inRate * inSamples) - inSamples;
        float inTotal = inSamples;
        float inRatio = inTotal / inTotal;
        float extraTotal = extraSamples;
        float extraRatio = extraTotal > 0 ? 1 : 0;
        while (inSamples > 0 || extraSamples > 0) {
            // Both ratios fall from 1 toward 0, and whichever stream is further behind goes next;
            // ties favour input, so the first frame written is always real input and a copy never
            // reads before the output's start.
            if (inRatio >= extraRatio) {
                output.put(input.get());
                if (channelCount == 2) {
                    output.put(input.get());
                }
                inSamples--;
                inRatio = inSamples / inTotal;
                continue;
            }
            // Copies the previous frame; for stereo, after the first put the position has moved by
            // one, so the same offset then reaches the right sample.
            output.put(output.get(output.position() - channelCount));
            if (channelCount == 2) {
                output.put(output.get(output.position() - channelCount));
            }
            extraSamples--;
            extraRatio = extraSamples / extraTotal;
        }

    }

    /**
     * Configure flag 0 sets the codec up as a decoder.
     */
    @Override
    public CodecResult openCodec(CodecConfig config) throws IOException {
        MediaCodec codec = null;
        try {
            codec = createCodec(config);
            Trace.beginSection(Hed77d8aa._se_v1("")
                    .intern());
            codec.configure(config.format, config.surface, config.crypto, 0);
            Trace.endSection();
            Trace.beginSection(Hed77d8aa._se_v1("")
                    .intern());
            codec.start();
            Trace.endSection();
            return new CodecWrapper(codec);
        } catch (IOException | RuntimeException e) {
            // Releasing here frees the native codec when configure or start throws, since no
            // wrapper exists yet to own it.
            if (codec != null) {
                codec.release();
            }
            throw e;
        }

    }

    /**
     * Logs the failure at error level with its stack trace.
     */
    @Override
    public void onFailure(Exception exception) {
        String message = Hed77d8aa._se_v1("")
                .intern();
        Log.e(Hed77d8aa._se_v1("")
                .intern(), message, exception);
    }

    /**
     * Returns double the given rate, e.g. 22050 becomes 44100.
     */
    @Override
    public int sample(int sampleRate) {
        return sampleRate * 2;
    }

    @Override
    public void setRetrieverSource(android.media.MediaMetadataRetriever mediaMetadataRetriever, Object source) {
        // Same as setExtractorSource: the cast needs an AssetFileDescriptor and only its offset
        // and length window is read.
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) source;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public Object createService(ComponentContainer settings) {
        switch (mode) {
            case 8:
                // Pulls three dependencies from the container and hands them to the new detector
                // creator.
                DetectorFactory detectorFactory = (DetectorFactory) settings.get(DetectorFactory.class);
                ServiceKeyA serviceKeyA = (ServiceKeyA) settings.get(ServiceKeyA.class);
                return new DetectorCreator(detectorFactory, serviceKeyA, (ProvidedService) settings.get(ProvidedService.class));
            default:
                // Registers a ResourceRef that shares the manager's queue and reference set, then
                // a daemon thread runs a TaskRunnable over that same queue and set; being a
                // daemon, it does not keep the process alive.
                ComponentKey manager = new ComponentKey();
                ReferenceTimer timer = new ReferenceTimer(1);
                ReferenceQueue queue = manager.queue;
                Set refs = manager.references;
                refs.add(new ResourceRef(manager, queue, refs, timer));
                TaskRunnable scheduledTaskRunnable = new TaskRunnable(queue, 16, refs);
                String str = Hed77d8aa._se_v1("")
                        .intern();
                Thread thread = new Thread(scheduledTaskRunnable, str);
                thread.setDaemon(true);
                thread.start();
                return manager;
        }
    }
}
