/*
 * Pairs a request kind with a new mutable CameraX options bundle for callers to fill in.
 */
package options;

import androidx.camera.core.impl.MutableOptionsBundle;

/** Collects capture-request options. */
public final class OptionsBuilder {
    public final int kind;
    public final MutableOptionsBundle mutableConfig = MutableOptionsBundle.create();

    public OptionsBuilder(int kind) {
        this.kind = kind;
    }
}
