/*
 * Casts its target to a ReleaseTask and answers each vibration call on the channel. Capability
 * queries read the task's vibrator, vibrate starts a pattern or a single pulse, and cancel stops
 * the vibrator. Any other method is reported as not implemented, and every branch answers the
 * result once.
 */
package app.callback;

import app.work.ReleaseTask;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;

/** Method-call handler of the vibration plugin (kind 7), working on a {@link ReleaseTask}. */
public final class FeatureCallback implements MethodChannel.MethodCallHandler {
    public final Object target;
    public final int kind;

    public FeatureCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // kind is not read here; a target that is not a ReleaseTask throws ClassCastException
        // before any answer is sent.
        ReleaseTask vibration = (ReleaseTask) target;
        switch (call.method) {
            case "hasVibrator":
                result.success(vibration.vibrator.hasVibrator());
                break;
            case "hasAmplitudeControl":
                result.success(vibration.vibrator.hasAmplitudeControl());
                break;
            // Reported true without asking the device.
            case "hasCustomVibrationsSupport":
                result.success(true);
                break;
            case "vibrate": {
                Number duration = call.argument("duration");
                List<Integer> pattern = call.argument("pattern");
                Number repeat = call.argument("repeat");
                List<Integer> intensities = call.argument("intensities");
                Number amplitude = call.argument("amplitude");
                // A non-empty pattern wins over duration and amplitude; a missing repeat passes
                // -1, so pattern [0, 200] alone gives vibrate([0, 200], -1, null).
                if (pattern != null && !pattern.isEmpty()) {
                    vibration.vibrate(pattern, repeat == null ? -1 : repeat.intValue(), intensities);
                } else {
                    // With no pattern or an empty one, a single pulse runs, with duration 500 and
                    // amplitude -1 when either is missing.
                    vibration.vibrate(duration == null ? 500L : duration.longValue(), amplitude == null ? -1 : amplitude.intValue());
                }
                result.success(null);
                break;
            }
            case "cancel":
                vibration.vibrator.cancel();
                result.success(null);
                break;
            default:
                result.notImplemented();
        }
    }
}
