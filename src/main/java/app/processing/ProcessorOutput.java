package app.processing;

// A processing node's output edge (CameraX SurfaceEdge): the rotation its consumer applies.
public class ProcessorOutput {
    public int rotationDegrees;
    public int targetRotation = -1;

    public void updateTransformation(int rotationDegrees, int targetRotation) {
        this.rotationDegrees = rotationDegrees;
        if (targetRotation != -1) {
            this.targetRotation = targetRotation;
        }
    }
}
