/*
 * A Runnable that carries a rotation and a target rotation to a ProcessorOutput and applies them
 * when run.
 */
package app.processing;

// Posts a new rotation (and target rotation, -1 = unchanged) to an output edge.
public final class RotationUpdate implements Runnable {
    public final int rotationDegrees;
    public final ProcessorOutput output;
    public final int targetRotation;
    public final int kind;

    public RotationUpdate(int rotationDegrees, ProcessorOutput output, int targetRotation, int kind) {
        this.rotationDegrees = rotationDegrees;
        this.output = output;
        this.targetRotation = targetRotation;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The degrees are always replaced; a targetRotation of -1 keeps the output's current
        // target, so (90, -1) sets 90 degrees and leaves the target as it was.
        output.updateTransformation(rotationDegrees, targetRotation);
    }
}
