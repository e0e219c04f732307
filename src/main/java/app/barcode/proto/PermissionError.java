/*
 * Registers a shared default instance with k0_2 as the class loads; m then answers k0_2's numbered
 * requests from that default or from a new instance.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class PermissionError extends k0_2 implements y0_2 {
    private static final PermissionError DEFAULT_INSTANCE = new PermissionError();

    static {
        k0_2.h(PermissionError.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object m(int method, k0_2 arg) {
        // Any number other than 1, 3, 4, 5 or 6 gives null; 4 builds a fresh instance while 3, 5
        // and 6 reuse the shared default.
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                return new f1_2(DEFAULT_INSTANCE, "", new Object[0]);
            case 4:
                return new PermissionError();
            case 5:
                return new ScanOptionsBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
