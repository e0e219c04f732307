/*
 * Drives a Vibrator with one-shot or waveform effects. A one-shot uses the requested amplitude
 * only when the device has amplitude control and the value is positive, capped at 255, and
 * otherwise the default amplitude. A waveform adds per-step amplitudes only when the device has
 * amplitude control and their count matches the timings.
 */
package app.work;

import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.List;

/** The vibration plugin's device side (kind 10): vibrates for a time or along a pattern. */
public final class ReleaseTask {
    public final Vibrator vibrator;
    public final int kind;

    public ReleaseTask(Vibrator vibrator, int kind) {
        this.vibrator = vibrator;
        this.kind = kind;
    }

    public void vibrate(long duration, int amplitude) {
        if (vibrator.hasAmplitudeControl() && amplitude > 0) {
            // Example: amplitude 300 is sent as 255, the highest value createOneShot accepts.
            vibrator.vibrate(VibrationEffect.createOneShot(duration, Math.min(amplitude, 255)));
        } else {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    public void vibrate(List<Integer> pattern, int repeat, List<Integer> intensities) {
        long[] timings = new long[pattern.size()];
        for (int i = 0; i < timings.length; i++) {
            timings[i] = pattern.get(i);
        }
        // Null intensities, or a list whose length differs from the pattern, fall back to a
        // timings-only waveform.
        if (intensities != null && intensities.size() == timings.length && vibrator.hasAmplitudeControl()) {
            int[] amplitudes = new int[timings.length];
            for (int i = 0; i < amplitudes.length; i++) {
                amplitudes[i] = intensities.get(i);
            }
            vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, repeat));
        } else {
            vibrator.vibrate(VibrationEffect.createWaveform(timings, repeat));
        }
    }
}
