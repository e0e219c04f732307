/*
 * A fieldless message type on k0_2: one shared default instance, registered when the class loads,
 * with requests dispatched by number in m.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

import app.barcode.proto.ScanOptionsBuilder;

public final class Point2 extends k0_2 implements y0_2 {
    private static final Point2 DEFAULT_INSTANCE = new Point2();

    static {
        // Runs after DEFAULT_INSTANCE is assigned, so the class is registered with a real default.
        k0_2.h(Point2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object m(int method, k0_2 arg) {
        // 1 gives byte 1; 3 an f1_2 over the default; 4 a fresh Point2; 5 a ScanOptionsBuilder; 6
        // the default; every other code, null.
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                return new f1_2(DEFAULT_INSTANCE, "", new Object[0]);
            case 4:
                return new Point2();
            case 5:
                return new ScanOptionsBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
