/*
 * A message whose state is an Object in zze and an int in zzd that starts at 0. Its m dispatch
 * uses the same cases as the other messages, and case 2 names Point2, Size2 and Box next to two
 * strings.
 */
package app.proto;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

import app.barcode.proto.ScanOptionsBuilder;

public final class Envelope extends k0_2 implements y0_2 {
    private static final Envelope defaultInstance;

    /**
     * zze starts null and zzd starts at 0; nothing shown changes either one.
     */
    private Object zze;
    private int zzd = 0;

    @Override
    public final java.lang.Object m(int i, k0_2 k0Var) {
        switch (i-1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new f1_2(defaultInstance,
                        Hed77d8aa._se_v1("").intern(),
                        new Object[]{Hed77d8aa._se_v1("").intern(),
                                Hed77d8aa._se_v1("").intern(),
                                Point2.class,
                                Size2.class,
                                Box.class});
            }
            case 3: {
                return new Envelope();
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
        // Built and passed to k0_2.h once, then kept as the default that cases 2, 4 and 5 of m
        // use.
        Envelope envelope = new Envelope();
        k0_2.h(Envelope.class, envelope);
        defaultInstance = envelope;
    }

    public Envelope() {
    }
}
