package features;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Handler of the engine channels whose calls only notify the platform (kinds 2 and 3): each is acknowledged. */
public final class FeatureCallback implements MethodChannel.MethodCallHandler {
    public final Object owner;
    public final int kind;

    public FeatureCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.success(null);
    }
}
