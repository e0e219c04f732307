/*
 * Holds fourteen strings and an int as a message-style object, with one shared default instance
 * built in the static initializer and registered through k0_2.h. The base class calls m with an
 * operation code to get a descriptor, a fresh instance, a builder or the default instance, and
 * callers read the strings through the getText accessors.
 */
package app.barcode.proto;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ScanConfig2 extends k0_2 implements y0_2 {
    /**
     * Created once during class initialization and handed out both by getDefaultInstance and by
     * code 6 of m; it also seeds the descriptor and the builder.
     */
    private static final ScanConfig2 defaultInstance;
    private int zzd;
    /**
     * Each string starts as the empty string, so a fresh or default instance returns an empty
     * value from every getter.
     */
    private String zze = "";
    private String zzf = "";
    private String zzg = "";
    private String zzh = "";
    private String zzi = "";
    private String zzj = "";
    private String zzk = "";
    private String zzl = "";
    private String zzm = "";
    private String zzn = "";
    private String zzo = "";
    private String zzp = "";
    private String zzq = "";
    private String zzr = "";

    static {
        ScanConfig2 scanConfig2 = new ScanConfig2();
        defaultInstance = scanConfig2;
        // The field is assigned before registration, so the object passed to k0_2.h is the same
        // one getDefaultInstance returns.
        k0_2.h(ScanConfig2.class, scanConfig2);
    }

    public static ScanConfig2 getDefaultInstance() {
        return defaultInstance;
    }

    // Answers the generated-message operations requested by the base class.
    @Override
    public final Object m(int method, k0_2 arg) {
        // The code is shifted down by one before dispatch: a call with 4 becomes 3 and returns a
        // new empty instance, and a call with 1 becomes 0 and returns the byte 1.
        method -= 1;
        if (method != 0) {
            if (method == 2) {
                return new f1_2(defaultInstance, StringDecoder._se_v1("").intern(), new Object[]{StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern()});
            }
            if (method == 3) {
                return new ScanConfig2();
            }
            if (method == 4) {
                return new ScanOptionsBuilder(defaultInstance);
            }
            if (method == 5) {
                return defaultInstance;
            }
            // Any code other than 1, 3, 4, 5 or 6, such as 2, gets null.
            return null;
        }
        return (byte) 1;
    }

    /**
     * The getters follow field order, from getText1 reading zze to getText14 reading zzr.
     */
    public final String getText1() {
        return this.zze;
    }

    public final String getText10() {
        return this.zzn;
    }

    public final String getText11() {
        return this.zzo;
    }

    public final String getText12() {
        return this.zzp;
    }

    public final String getText13() {
        return this.zzq;
    }

    public final String getText14() {
        return this.zzr;
    }

    public final String getText2() {
        return this.zzf;
    }

    public final String getText3() {
        return this.zzg;
    }

    public final String getText4() {
        return this.zzh;
    }

    public final String getText5() {
        return this.zzi;
    }

    public final String getText6() {
        return this.zzj;
    }

    public final String getText7() {
        return this.zzk;
    }

    public final String getText8() {
        return this.zzl;
    }

    public final String getText9() {
        return this.zzm;
    }
}
