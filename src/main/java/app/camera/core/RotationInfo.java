package app.camera.core;

// A camera output's rotation, in degrees.
public final class RotationInfo {
    public final int rotationDegrees;

    public RotationInfo(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }
}
