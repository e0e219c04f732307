/*
 * Holds a message with a config object, three strings and four q0_2 lists, with read-only getters
 * for all but one string. One shared default instance is created when the class loads and passed
 * to k0_2.h. The message runtime then calls m, which hands back that instance, a new instance, a
 * ScanOptionsBuilder or an f1_2 field table. Getters read the fields directly, except getConfig,
 * which falls back to another value when no config is set.
 */
package app.barcode.proto;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class BarcodeDetails extends k0_2 implements y0_2
{

    private static final BarcodeDetails DEFAULT_INSTANCE;
    private int zzd;
    private com.google.android.gms.internal.mlkit_vision_barcode_bundled.n_2 zze;
    private String zzf;
    private String zzg;
    private q0_2 zzh;
    private q0_2 zzi;
    private q0_2 zzj;
    private q0_2 zzk;
    private String zzl;
    /**
     * Starts at 2; only m's default branch overwrites it, with 0 or 1, and m returns it for method
     * 1.
     */
    private byte memoizedIsInitialized;

    public BarcodeDetails() {
        memoizedIsInitialized = 2;
        zzf = "";
        zzg = "";
        zzh = e1_2.d;
        // All four lists start as the same e1_2.d object, so they are identical (==) until one of
        // them is reassigned.
        q0_2 emptyList = zzh;
        zzi = emptyList;
        zzj = emptyList;
        zzk = emptyList;
        zzl = "";
    }

    public static BarcodeDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the message runtime's dynamic method requests.
    @Override
    public final Object m(int method, k0_2 arg) {
        // Branches are keyed on method minus one: 1 returns the flag, 3 the field table, 4 a new
        // instance, 5 a ScanOptionsBuilder and 6 the default; any other value, 2 included, falls
        // to default.
        switch (method - 1) {
            default:
                // For example, method 2 with a non-null arg stores 1 and with a null arg stores 0;
                // a later call with method 1 returns that byte.
                memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[12];
                // s is decoded first but stored last, at index 11, so array position, not decode
                // order, decides what f1_2 receives.
                String s = StringDecoder._se_v1("").intern();
                objects[0] = StringDecoder._se_v1("").intern();
                objects[1] = StringDecoder._se_v1("").intern();
                objects[2] = StringDecoder._se_v1("").intern();
                objects[3] = StringDecoder._se_v1("").intern();
                objects[4] = StringDecoder._se_v1("").intern();
                objects[5] = com.google.android.gms.internal.mlkit_vision_barcode_bundled.o_2.class;
                objects[6] = StringDecoder._se_v1("").intern();
                objects[7] = ScanResult.class;
                objects[8] = StringDecoder._se_v1("").intern();
                objects[9] = StringDecoder._se_v1("").intern();
                objects[10] = com.google.android.gms.internal.mlkit_vision_barcode_bundled.m_2.class;
                objects[11] = s;
                return new f1_2(DEFAULT_INSTANCE, StringDecoder._se_v1("").intern(), objects);
            case 3:
                return new BarcodeDetails();
            case 4:
                return new ScanOptionsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final com.google.android.gms.internal.mlkit_vision_barcode_bundled.n_2 getConfig() {
        // When zze is unset this falls back to n_2.n() instead of returning null itself.
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.n_2 config = zze;
        if (config == null) {
            return com.google.android.gms.internal.mlkit_vision_barcode_bundled.n_2.n();
        }
        return config;
    }

    public final q0_2 getTagsB() {
        return zzi;
    }

    public final q0_2 getTagsC() {
        return zzj;
    }

    public final q0_2 getTagsA() {
        return zzh;
    }

    public final String getTitle() {
        return zzf;
    }

    public final String getSubtitle() {
        return zzg;
    }

    public final q0_2 getTagsD() {
        return zzk;
    }

    static {
        DEFAULT_INSTANCE = new BarcodeDetails();
        k0_2.h(BarcodeDetails.class, DEFAULT_INSTANCE);
    }
}
