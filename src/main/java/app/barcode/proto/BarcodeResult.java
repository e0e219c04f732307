/*
 * Holds five strings and two ScanRegion values, read through getters. A shared default instance is
 * created at class load and passed to k0_2.h. m serves the message runtime with that instance, a
 * new instance, a ScanOptionsBuilder or an f1_2 field table, and it keeps no initialization flag:
 * for method 1 it returns 1 unconditionally.
 */
package app.barcode.proto;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class BarcodeResult extends k0_2 implements y0_2
{

    private static final BarcodeResult DEFAULT_INSTANCE;
    private int zzd;
    private ScanRegion zzk;
    private ScanRegion zzj;
    private String zzh;
    private String zzg;
    private String zzi;
    private String zzf;
    private String zze;

    public BarcodeResult()
    {
        // Only the five strings get a value here; the two ScanRegion fields stay null, which the
        // region getters handle.
        zze = "";
        zzf = "";
        zzg = "";
        zzh = "";
        zzi = "";
    }

    public static BarcodeResult getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    // Answers the message runtime's dynamic method requests.
    @Override
    public final Object m(int method, k0_2 arg)
    {
        // Method 1 answers 1, 3 the field table, 4 a new instance, 5 a ScanOptionsBuilder and 6
        // the default; other values return null with no side effect.
        switch (method - 1) {
            default: 
                     return null;
            case 0:
                     return (byte)1;
            case 2:
                     Object[] objects = new Object[8];
                     // s and t are decoded before the other six strings but are placed last, at
                     // indexes 6 and 7.
                     String s = StringDecoder._se_v1("").intern();
                     String t = StringDecoder._se_v1("").intern();
                     objects[0] = StringDecoder._se_v1("").intern();
                     objects[1] = StringDecoder._se_v1("").intern();
                     objects[2] = StringDecoder._se_v1("").intern();
                     objects[3] = StringDecoder._se_v1("").intern();
                     objects[4] = StringDecoder._se_v1("").intern();
                     objects[5] = StringDecoder._se_v1("").intern();
                     objects[6] = s;
                     objects[7] = t;
                     return new f1_2(DEFAULT_INSTANCE, StringDecoder._se_v1("").intern(), objects);
            case 3:
                     return new BarcodeResult();
            case 4:
                     return new ScanOptionsBuilder(DEFAULT_INSTANCE);
            case 5:
                     return DEFAULT_INSTANCE;
            }
    }

    public final ScanRegion getBoundingRegion()
    {
        // A null zzk yields the shared ScanRegion default, whose constructor sets nothing, so its
        // ints read 0 and its flag false, rather than null.
        ScanRegion scanRegion = zzk;
        if (scanRegion == null)
            return ScanRegion.getDefaultInstance();

        return scanRegion;
    }

    public final ScanRegion getFrame()
    {
        // Same fallback as getBoundingRegion, applied to zzj.
        ScanRegion scanRegion = zzj;
        if (scanRegion == null)
            return ScanRegion.getDefaultInstance();

        return scanRegion;
    }

    public final String getDisplayValue()
    {
        return zzf;
    }

    public final String getFormatName()
    {
        return zzg;
    }

    public final String getTypeName()
    {
        return zzh;
    }

    public final String getChecksum()
    {
        return zzi;
    }

    public final String getRawValue()
    {
        return zze;
    }

    static 
    {
        DEFAULT_INSTANCE = new BarcodeResult();
        k0_2.h(BarcodeResult.class, DEFAULT_INSTANCE);
    }
}
