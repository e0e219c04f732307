package unnamed;

// A holder made on first use by InstanceSupplier, one per kind 0-2.
public final class CameraHolder {
    public final int kind;

    public CameraHolder(int kind) {
        this.kind = kind;
    }
}
