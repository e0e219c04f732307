package app.camera.core;

// Observer of a camera's state (LiveData<CameraState> observer).
public interface StateObserver extends androidx.lifecycle.Observer<StateSnapshot> {
}
