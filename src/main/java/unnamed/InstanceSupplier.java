/*
 * Creates a fresh object on each invoke, picked by kind: a CameraHolder for kinds 0 to 2 with the
 * kind passed through, or a Handler bound to the main thread's looper for kind 3.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class InstanceSupplier implements Function0 {
    public final int kind;

    public InstanceSupplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                return new CameraHolder(0);
            }
            case 1 -> {
                return new CameraHolder(1);
            }
            case 2 -> {
                return new CameraHolder(2);
            }
            case 3 -> {
                return new Handler(Looper.getMainLooper());
            }
            // Any other kind, including negative values, falls through to this branch.
            default -> {
                return new io.flutter.plugins.sharedpreferences.b_2(1);
            }
        }
    }
}
