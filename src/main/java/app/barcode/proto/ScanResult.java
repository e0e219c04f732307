/*
 * Message with an int mode code and three strings, sharing the registration and m dispatch pattern
 * of the other messages here. Its descriptor array also carries BarcodeFormatVerifier.FOUR, and
 * getMode turns the stored int into a value from 1 to 3.
 */
package app.barcode.proto;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ScanResult extends k0_2 implements y0_2 {
    private static final ScanResult defaultInstance;
    private int zzd;
    private int zze;
    private String zzf = "";
    private String zzg = "";
    private String zzh = "";

    static {
        ScanResult scanResult = new ScanResult();
        defaultInstance = scanResult;
        k0_2.h(ScanResult.class, scanResult);
    }

    public static ScanResult getDefaultInstance() {
        return defaultInstance;
    }

    // Answers the generated-message operations requested by the base class.
    @Override
    public final Object m(int method, k0_2 arg) {
        method -= 1;
        if (method != 0) {
            if (method == 2) {
                // The array holds five strings with BarcodeFormatVerifier.FOUR in third position,
                // its only non-string entry.
                return new f1_2(defaultInstance, StringDecoder._se_v1("").intern(), new Object[]{StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), BarcodeFormatVerifier.FOUR, StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern()});
            }
            if (method == 3) {
                return new ScanResult();
            }
            if (method == 4) {
                return new ScanOptionsBuilder(defaultInstance);
            }
            if (method == 5) {
                return defaultInstance;
            }
            return null;
        }
        return (byte) 1;
    }

    public final int getMode() {
        // A stored 1 yields 2, while a stored 7 or -1 reaches the final branch and yields 1, so
        // this method never returns 0.
        int stored = this.zze;
        // Stored values 0..2 map to 1..3; anything else falls back to 1.
        int mode;
        if (stored == 0) {
            mode = 1;
        } else if (stored == 1) {
            mode = 2;
        } else if (stored == 2) {
            mode = 3;
        } else {
            mode = 0;
        }
        // The intermediate 0 marks a stored value outside 0..2 and is replaced here.
        if (mode == 0) {
            return 1;
        }
        return mode;
    }

    /**
     * getText1 to getText3 read zzf, zzg and zzh, each starting as the empty string.
     */
    public final String getText1() {
        return this.zzf;
    }

    public final String getText2() {
        return this.zzg;
    }

    public final String getText3() {
        return this.zzh;
    }
}
