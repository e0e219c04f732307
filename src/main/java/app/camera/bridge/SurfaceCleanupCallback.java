/*
 * Runs when a Surface is finished with, in one of two modes chosen by the constructor. Kind 0
 * releases the surface and reports uncommon SurfaceRequest result codes to the PermissionBinding's
 * host as a ReferenceCounter of kind 2. Kind 1 detaches the frame listener, releases the
 * SurfaceTexture and the Surface, then lowers the FrameRecorder's surface count and has it recheck
 * its state.
 */
package app.camera.bridge;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import apkmanager.stringen.v1.Hed77d8aa;

import app.camera.core.ResultInfo;
import app.device.ClientApi;
import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;
import app.recording.FrameRecorder;

public final class SurfaceCleanupCallback implements Consumer<Object> {

    public final int kind;
    public final Object owner;
    public final Surface surface;
    public final Object resource;

    public SurfaceCleanupCallback(ClientApi owner, Surface surface, PermissionBinding resource) {
        kind = 0;
        this.owner = owner;
        this.surface = surface;
        this.resource = resource;
    }

    public SurfaceCleanupCallback(FrameRecorder owner, SurfaceTexture resource, Surface surface) {
        kind = 1;
        this.owner = owner;
        this.resource = resource;
        this.surface = surface;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0: {
                var endPoint = (PermissionBinding) resource;
                final ResultInfo result = (ResultInfo) o;
                // The surface is released before the code is examined, so it is freed whether or
                // not anything is reported.
                surface.release();
                final int resultCode = result.resultCode;
                // Report every result code other than these four
                if (resultCode != SurfaceRequest.Result.RESULT_SURFACE_USED_SUCCESSFULLY
                        && resultCode != SurfaceRequest.Result.RESULT_REQUEST_CANCELLED
                        && resultCode != SurfaceRequest.Result.RESULT_SURFACE_ALREADY_PROVIDED
                        && resultCode != SurfaceRequest.Result.RESULT_WILL_NOT_PROVIDE_SURFACE) {
                    // The message is the numeric code followed by one of two appended strings: one
                    // for RESULT_INVALID_SURFACE and the other for every other unlisted code.
                    endPoint.host
                            .environment
                            .post(
                                    new ReferenceCounter(
                                            endPoint,
                                            2,
                                            resultCode == SurfaceRequest.Result.RESULT_INVALID_SURFACE
                                                    ? resultCode + Hed77d8aa._se_v1("").intern()
                                                    : resultCode + Hed77d8aa._se_v1("").intern()));
                }
                return;
            }
            default: {
                var self = (FrameRecorder) owner;
                var surfaceTexture = (SurfaceTexture) resource;
                // The listener is cleared first, so no frame callback targets a texture that is
                // being released.
                surfaceTexture.setOnFrameAvailableListener(null);
                surfaceTexture.release();
                surface.release();
                // The count must drop before checkState, so the recorder's check already excludes
                // this surface.
                self.surfaceCount--;
                self.checkState();
            }
        }
    }
}
