/*
 * Message with nine strings and an int, all strings starting empty, following the same pattern:
 * the static initializer builds and registers one default instance, and m answers the base class's
 * operation codes. It declares no getters and no getDefaultInstance of its own, so m is where its
 * default instance is handed out.
 */
package app.barcode.proto;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ScanOptions2 extends k0_2 implements y0_2 {
    private static final ScanOptions2 defaultInstance;
    private int zzd;
    private String zze = "";
    private String zzf = "";
    private String zzg = "";
    private String zzh = "";
    private String zzi = "";
    private String zzj = "";
    private String zzk = "";
    private String zzl = "";
    private String zzm = "";

    static {
        ScanOptions2 scanOptions2 = new ScanOptions2();
        defaultInstance = scanOptions2;
        k0_2.h(ScanOptions2.class, scanOptions2);
    }

    // Answers the generated-message operations requested by the base class.
    @Override
    public final Object m(int method, k0_2 arg) {
        method -= 1;
        if (method != 0) {
            if (method == 2) {
                // The descriptor gets the default instance, one string and an array of ten
                // strings.
                return new f1_2(defaultInstance, StringDecoder._se_v1("").intern(), new Object[]{StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern()});
            }
            if (method == 3) {
                return new ScanOptions2();
            }
            if (method == 4) {
                // The builder is the same ScanOptionsBuilder class that the other messages here
                // use, seeded with this type's default instance.
                return new ScanOptionsBuilder(defaultInstance);
            }
            if (method == 5) {
                return defaultInstance;
            }
            return null;
        }
        // Code 1 reports a fixed byte 1 here, unlike ScanRange, which keeps a memoized state.
        return (byte) 1;
    }
}
