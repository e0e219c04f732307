/*
 * Message holding two doubles, read through getValueA and getValueB, plus an int, with a shared
 * default instance registered in the static initializer. Unlike the string messages, its m keeps a
 * memoizedState byte: code 1 reads it, and any code outside the named branches overwrites it.
 */
package app.barcode.proto;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ScanRange extends k0_2 implements y0_2 {
    private static final ScanRange defaultInstance;
    /**
     * Starts at 2, so code 1 on a fresh instance returns 2 until another code writes 0 or 1.
     */
    private byte memoizedState = 2;
    private int zzd;
    private double zze;
    private double zzf;

    static {
        ScanRange scanRange = new ScanRange();
        defaultInstance = scanRange;
        k0_2.h(ScanRange.class, scanRange);
    }

    public static ScanRange getDefaultInstance() {
        return defaultInstance;
    }

    // Answers the generated-message operations requested by the base class.
    @Override
    public final Object m(int method, k0_2 arg) {
        byte initialized;
        // operation is method minus one: method 3 gives 2 and returns the descriptor with three
        // strings, while method 6 gives 5 and returns the default instance.
        int operation = method - 1;
        if (operation != 0) {
            if (operation == 2) {
                return new f1_2(defaultInstance, StringDecoder._se_v1("").intern(), new Object[]{StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern()});
            }
            if (operation == 3) {
                return new ScanRange();
            }
            if (operation == 4) {
                return new ScanOptionsBuilder(defaultInstance);
            }
            if (operation == 5) {
                return defaultInstance;
            }
            // Any other operation stores the memoized state: 1 when an argument is given, else 0.
            if (arg == null) {
                initialized = 0;
            } else {
                initialized = 1;
            }
            // Because this writes into the instance, a call with method 2 and a non-null arg
            // followed by a call with method 1 returns 1.
            this.memoizedState = initialized;
            return null;
        }
        return Byte.valueOf(this.memoizedState);
    }

    public final double getValueA() {
        return this.zze;
    }

    public final double getValueB() {
        return this.zzf;
    }
}
