/*
 * A message with two q0_2 lists, zzd and zze; m case 2 pairs a string with Envelope for each of
 * them. Both lists start as the same shared e1_2.d object. The default instance from the static
 * block backs cases 2, 4 and 5 of m.
 */
package app.proto;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

import app.barcode.proto.ScanOptionsBuilder;

public final class Pairs extends k0_2 implements y0_2 {
    private static final Pairs defaultInstance;

    private q0_2 zzd;


    private q0_2 zze;

    @Override
    public final java.lang.Object m(int i, k0_2 k0Var) {
        // i - 1 selects byte 1, the f1_2, a new Pairs, a builder or the default; any other value
        // returns null.
        switch (i-1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new f1_2(defaultInstance,
                        Hed77d8aa._se_v1("").intern(),
                        new Object[]{Hed77d8aa._se_v1("").intern(),
                                Envelope.class,
                                Hed77d8aa._se_v1("").intern(),
                                Envelope.class});
            }
            case 3: {
                return new Pairs();
            }
            case 4: {
                return new ScanOptionsBuilder(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
        }
        return null;
    }

    static {
        Pairs pairs = new Pairs();
        k0_2.h(Pairs.class, pairs);
        defaultInstance = pairs;
    }

    public Pairs() {
        // Both lists point at e1_2.d, the same starting object ResultList uses.
        e1_2 e1Var = e1_2.d;
        this.zzd = e1Var;
        this.zze = e1Var;
    }
}
