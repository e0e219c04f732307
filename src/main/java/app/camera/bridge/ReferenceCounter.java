/*
 * Chooses the registrar by kind. When its calls are disabled, it logs through Task.reportError;
 * otherwise it sends the pair [owner, value] on a BasicMessageChannel with the registrar's codec,
 * so the owner goes out as its identifier. Dart's reply reaches a ReplyCallback wrapping a
 * ResultSink of kind 0.
 */
package app.camera.bridge;

import apkmanager.stringen.v1.Hed77d8aa;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.CameraXError;

import java.util.Arrays;

// Main-thread send to Dart of an event of a proxy instance: kind 0 camera state changed, 2 camera error, 3 surface requested.
public final class ReferenceCounter extends Task {
    public final Object owner;
    public final int kind;
    public final Object value;

    public ReferenceCounter(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        ProxyRegistrar registrar;
        // Any kind besides 0 and 2 treats owner as a Value; an owner of another type throws
        // ClassCastException.
        if (kind == 0) {
            registrar = ((CameraStateAdapter) owner).owner.registrar;
        } else if (kind == 2) {
            registrar = ((PermissionBinding) owner).host.registrar;
        } else {
            registrar = ((Value) owner).host.registrar;
        }
        if (registrar.callsDisabled) {
            Task.reportError(Hed77d8aa._se_v1("").intern(),
                    new CameraXError(Hed77d8aa._se_v1("").intern(), Hed77d8aa._se_v1("").intern(), ""));
            return;
        }
        new BasicMessageChannel<Object>(registrar.messenger, Hed77d8aa._se_v1("").intern(), registrar.codec())
                .send(Arrays.asList(owner, value), new ReplyCallback(new ResultSink(new SwitchFunction(3), 0), 1));
    }
}
