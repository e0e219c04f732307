package com.google.android.gms.internal.mlkit_vision_common;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Range;
import android.util.Rational;

import app.camera.config.IntPair;
import audioconfig.AudioSpec;
import audiostream.AudioFormats;

import java.util.ArrayList;
import java.util.List;

/** Audio settings resolution: source, sample format, capture/encode rates and bitrate. */
public final class k7_2 {
    private k7_2() {}

    /** The audio source, the camcorder microphone when automatic. */
    public static int resolveAudioSource(AudioSpec spec) {
        return spec.source == AudioSpec.AUTO ? MediaRecorder.AudioSource.CAMCORDER : spec.source;
    }

    /** The sample format, 16-bit PCM when automatic. */
    public static int resolveAudioSourceFormat(AudioSpec spec) {
        return spec.sourceFormat == AudioSpec.AUTO ? AudioFormat.ENCODING_PCM_16BIT : spec.sourceFormat;
    }

    /** The supported (capture, encode) rates nearest the target: in the range first, then outside it; 44100 when none is. */
    public static IntPair selectSampleRateOrNearestSupported(Range<Integer> range, int target, int channelCount, int source, Rational captureToEncode) {
        List<Integer> inRange = new ArrayList<>(), outside = new ArrayList<>();
        for (int rate : AudioFormats.DEFAULTS) (range.contains(rate) ? inRange : outside).add(rate);
        inRange.sort((x, y) -> Math.abs(x - target) - Math.abs(y - target));
        outside.sort((x, y) -> Math.abs(x - target) - Math.abs(y - target));
        List<Integer> candidates = new ArrayList<>();
        candidates.add(target);
        candidates.addAll(inRange);
        candidates.addAll(outside);
        for (int encodeRate : candidates) {
            int captureRate = captureToEncode == null ? encodeRate : (int) Math.round(encodeRate * captureToEncode.doubleValue());
            int channels = channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
            if (captureRate > 0 && AudioRecord.getMinBufferSize(captureRate, channels, AudioFormat.ENCODING_PCM_16BIT) > 0) {
                return new IntPair(captureRate, encodeRate);
            }
        }
        return new IntPair(44100, 44100);
    }

    /** Scales a base bitrate to the channel count and sample rate, then clamps it to the range. */
    public static int scaleAndClampBitrate(int baseBitrate, int channelCount, int baseChannelCount, int sampleRate, int baseSampleRate, Range<Integer> range) {
        double scaled = baseBitrate * ((double) channelCount / baseChannelCount) * ((double) sampleRate / baseSampleRate);
        return range.clamp((int) scaled);
    }
}
