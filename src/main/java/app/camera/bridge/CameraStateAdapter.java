/*
 * Receives camera state snapshots and hands each one, wrapped in a ReferenceCounter of kind 0, to
 * the owner's environment to be posted instead of handled on the calling thread.
 */
package app.camera.bridge;

import app.camera.core.StateObserver;
import app.camera.core.StateSnapshot;

public final class CameraStateAdapter implements StateObserver {

    public final CameraHostApi owner;

    public CameraStateAdapter(CameraHostApi owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(StateSnapshot cameraState) {
        owner.environment.post(new ReferenceCounter(this, 0, cameraState));
    }
}
