/*
 * Holds one string and one q0_2 list and offers no getters. Its default instance is created at
 * class load and passed to k0_2.h. m answers runtime requests with that instance, a new instance,
 * a ScanOptionsBuilder or an f1_2 field table that names ScanOptions2.
 */
package app.barcode.proto;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ScanConfig extends k0_2 implements y0_2
{

    private static final ScanConfig DEFAULT_INSTANCE;
    private int zzd;
    private String zze;
    private q0_2 zzf;

    public ScanConfig()
    {
        zze = "";
        // The list starts as the shared e1_2.d object, not as a fresh list for each instance.
        zzf = e1_2.d;
    }

    // Answers the message runtime's dynamic method requests.
    @Override
    public final Object m(int method, k0_2 arg)
    {
        // Method 1 returns 1 unconditionally; values not handled, such as 2, return null.
        switch (method - 1) {
             default:
                     return null;
            case 0:
                     return (byte)1;
            case 2:
                     Object[] objects = new Object[4];
                     // The array has four slots: two decoded strings, then s, then the
                     // ScanOptions2 class at index 3.
                     String s = StringDecoder._se_v1("").intern();
                     objects[0] = StringDecoder._se_v1("").intern();
                     objects[1] = StringDecoder._se_v1("").intern();
                     objects[2] = s;
                     objects[3] = ScanOptions2.class;
                     return new f1_2(DEFAULT_INSTANCE, StringDecoder._se_v1("").intern(), objects);
            case 3:
                     return new ScanConfig();
            case 4:
                     return new ScanOptionsBuilder(DEFAULT_INSTANCE);
            case 5:
                     return DEFAULT_INSTANCE;
            }
    }

    static 
    {
        DEFAULT_INSTANCE = new ScanConfig();
        k0_2.h(ScanConfig.class, DEFAULT_INSTANCE);
    }
}
