/*
 * Holds seven ints and a boolean, six of the ints and the boolean read through plain getters for
 * four edges, a cell count, a column count and an inverted flag. The constructor sets nothing, so
 * every new instance, the shared default included, reads 0 and false. m serves that default, new
 * instances, a ScanOptionsBuilder and an f1_2 field table.
 */
package app.barcode.proto;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ScanRegion extends k0_2 implements y0_2 {

    private static final ScanRegion DEFAULT_INSTANCE;
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private int zzh;
    private int zzi;
    private int zzj;
    private boolean zzk;

    public ScanRegion() {
    }

    public static ScanRegion getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the message runtime's dynamic method requests.
    @Override
    public final Object m(int method, k0_2 arg) {
        // Method 1 yields 1 unconditionally; values not listed, such as 2, return null without
        // touching any field.
        switch (method - 1) {
            default:
                return null;
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[8];
                // s and t are decoded first but fill indexes 6 and 7, after six other strings.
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
                return new ScanRegion();
            case 4:
                return new ScanOptionsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    /**
     * Getters map to fields out of name order: left is zze, top zzf, right zzg, bottom zzh, cells
     * zzi and columns zzj.
     */
    public final int getColumnCount() {
        return zzj;
    }

    public final int getCellCount() {
        return zzi;
    }

    public final int getTopEdge() {
        return zzf;
    }

    public final int getLeftEdge() {
        return zze;
    }

    public final int getBottomEdge() {
        return zzh;
    }

    public final int getRightEdge() {
        return zzg;
    }

    public final boolean isInverted() {
        return zzk;
    }

    static {
        DEFAULT_INSTANCE = new ScanRegion();
        k0_2.h(ScanRegion.class, DEFAULT_INSTANCE);
    }
}
