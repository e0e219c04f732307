/*
 * A single Consumer class serves six unrelated callbacks. The kind set at construction picks the
 * branch in accept and decides how target and the argument are cast, so a mismatched pair fails
 * with ClassCastException on the first accept. The branches do one of five things: post a surface
 * request to the host environment, pass window layout info to a channel or a FlutterView, derive
 * per-output rotation updates, store a Uri on the target, or retire a surface once its result
 * arrives.
 */
package app.camera.bridge;

import android.net.Uri;
import android.view.Surface;

import androidx.window.layout.WindowLayoutInfo;

import apkmanager.stringen.v1.Hed77d8aa;

import app.camera.core.ResultInfo;
import app.camera.core.RotationInfo;
import recording.OutputPair;
import androidx.core.util.Consumer;
import app.processing.ProcessorOutput;
import app.processing.RotationUpdate;
import usecase.SurfaceRequest;
import app.stream.RotationUtils;

import com.google.android.gms.internal.mlkit_vision_barcode.nb_2;
import com.google.android.gms.internal.mlkit_vision_common.r6_2;

import io.flutter.embedding.android.FlutterView;

import java.util.Map;

public final class ConsumerDispatcher implements Consumer<Object> {

    public final int kind;
    public final Object target;

    public ConsumerDispatcher(Object target, int kind) {
        this.kind = kind;

        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        // Kinds 0 to 4 have their own cases. Any other value, including a negative one, takes the
        // default branch.
        switch (kind) {
            case 0: {
                var o2 = (Value) target;
                final SurfaceRequest surfaceRequest = (SurfaceRequest) o;
                o2.host.environment.post(new ReferenceCounter(o2, 3, surfaceRequest));
                return;
            }
            case 1: {
                final var o2 = (kotlinx.coroutines.channels.SendChannel<Object>) target;
                final WindowLayoutInfo info = (WindowLayoutInfo) o;
                o2.offer(info);
                return;
            }
            case 2: {
                @SuppressWarnings("unchecked")
                final var o2 = (Map<OutputPair.Config, ProcessorOutput>) target;
                final RotationInfo info = (RotationInfo) o;

                for (var e : o2.entrySet()) {
                    // The rotation is the incoming degrees minus the output's own degrees, negated
                    // for a mirrored output, then passed through normalizeDegrees. For example,
                    // incoming 90 with an output at 180 gives -90, which becomes 90 if mirrored
                    // before normalizing.
                    var virtualSensorOrientation = info.rotationDegrees
                            - e.getKey().rotationDegrees;

                    if (e.getKey().mirroring) {
                        virtualSensorOrientation *= -1;
                    }

                    virtualSensorOrientation = RotationUtils.normalizeDegrees(virtualSensorOrientation);

                    // One RotationUpdate is sent per configured output entry, each carrying that
                    // entry's ProcessorOutput.
                    nb_2.c(new RotationUpdate(virtualSensorOrientation, e.getValue(), -1, 0));
                }
                return;
            }
            case 3: {
                final var o2 = (FlutterView) target;
                o2.setWindowInfoListenerDisplayFeatures((WindowLayoutInfo) o);
                return;
            }
            case 4: {
                final var o2 = (androidx.camera.video.g_2) target;
                o2.L = (Uri) o;
                return;
            }
            default: {
                final var o2 = (androidx.camera.video.k_2) target;
                final ResultInfo result = (ResultInfo) o;

                // Builds a message from a fixed prefix and the surface's hash code, then passes it
                // with another fixed string to r6_2.d.
                String hashCode = new StringBuilder(Hed77d8aa._se_v1("").intern())
                                .append(result.surface.hashCode())
                        .toString();
                r6_2.d(Hed77d8aa._se_v1("").intern(), hashCode);

                Surface surface = result.surface;
                // If the finished surface is still the target's active one, the reference is
                // cleared and the target ends through terminateNow instead of releasing here. A
                // surface that is no longer active is simply released.
                if (surface == o2.activeSurface) {
                    o2.activeSurface = null;
                    o2.m.set(o2.d);
                    o2.terminateNow();
                } else {
                    surface.release();
                }
            }
        }
    }
}
