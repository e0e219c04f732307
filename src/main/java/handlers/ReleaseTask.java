package handlers;

import app.bridge.PluginHandler;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import remote.ConfigHolder;

/**
 * Engine channel state. Kinds 6 and 9 hand calls to the platform delegate set on the owning channel
 * (its {@code second}), not implemented while none is set; the keyboard channel keeps the source of
 * pressed keys in {@code holder}.
 */
public final class ReleaseTask implements MethodChannel.MethodCallHandler {
    public final Object owner;
    public final int kind;
    public ConfigHolder holder;

    public ReleaseTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Object delegate = owner instanceof PluginHandler ? ((PluginHandler) owner).second : null;
        if (delegate instanceof MethodChannel.MethodCallHandler) {
            ((MethodChannel.MethodCallHandler) delegate).onMethodCall(call, result);
        } else {
            result.notImplemented();
        }
    }
}
