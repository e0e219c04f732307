/*
 * A message holding an Identity, an ImageSettings and a Pairs. Bits in zzd record which of the
 * first two were set through the static setters. A default instance from the static block backs
 * newBuilder. The m method dispatches on i - 1 like the other messages, returning byte 1, an f1_2,
 * a new instance, a builder or the default.
 */
package app.proto;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class DetectionRequest extends k0_2 implements y0_2 {
    private static final DetectionRequest defaultInstance;


    private Identity zze;

    private Pairs zzg;


    public static DetectionRequestBuilder newBuilder() {
        return (DetectionRequestBuilder) defaultInstance.d();
    }

    /**
     * Stores the identity and sets bit 1 of zzd; setSettings sets bit 2, so calling both gives zzd
     * 3.
     */
    public static void setIdentity(DetectionRequest instance, Identity identity) {
        instance.zze = identity;
        instance.zzd |= 1;
    }

    public static void setSettings(DetectionRequest instance, ImageSettings settings) {
        instance.zzf = settings;
        instance.zzd |= 2;
    }

    private ImageSettings zzf;

    /**
     * Bit mask: 1 after setIdentity, 2 after setSettings.
     */
    private int zzd;

    @Override
    public final java.lang.Object m(int i, k0_2 k0Var) {
        // Case 2 gives the f1_2 four strings from Hed77d8aa; an unmatched i returns null.
        switch (i-1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new f1_2(DetectionRequest.defaultInstance,
                        Hed77d8aa._se_v1("").intern(),
                        new Object[]{Hed77d8aa._se_v1("").intern(),
                                Hed77d8aa._se_v1("").intern(),
                                Hed77d8aa._se_v1("").intern(),
                                Hed77d8aa._se_v1("").intern()});
            }
            case 3: {
                return new DetectionRequest();
            }
            case 4: {
                return new DetectionRequestBuilder(DetectionRequest.defaultInstance);
            }
            case 5: {
                return DetectionRequest.defaultInstance;
            }
        }
        return null;
    }

    static {
        // Passed to k0_2.h before it is stored, so newBuilder and m only ever see the registered
        // default.
        DetectionRequest detectionRequest = new DetectionRequest();
        k0_2.h(DetectionRequest.class, detectionRequest);
        defaultInstance = detectionRequest;
    }
}
