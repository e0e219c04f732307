/*
 * A message with two zzdf fields, two strings, four floats and an int, plus a zzd bit mask. The
 * constructor fills in non-zero starting values. setOrigin and setSize replace the two zzdf fields
 * while setting bits 2 and 8 in zzd. Both newBuilder and m rely on the default instance created in
 * the static block.
 */
package app.proto;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class ImageSettings extends k0_2 implements y0_2 {
    private static final ImageSettings defaultInstance;

    private zzdf zzf;

    private zzdf zzh;

    private float zzi;

    private float zzj;

    private float zzk;

    private float zzl;

    private int zzm;

    private String zzg;

    private String zze;

    /**
     * Bit 2 is set by setOrigin and bit 8 by setSize; after both calls zzd is 10.
     */
    private int zzd;


    public static ImageSettingsBuilder newBuilder() {
        return (ImageSettingsBuilder) defaultInstance.d();
    }

    static {
        ImageSettings imageSettings = new ImageSettings();
        k0_2.h(ImageSettings.class, imageSettings);
        defaultInstance = imageSettings;
    }

    /**
     * Both zzdf fields start as zzdf.zzb and both strings as empty, so none of them is null. The
     * floats start at 0.25, 0.25, 0.5 and 0.85, and zzm starts at 1. m case 3 returns an instance
     * with these values.
     */
    public ImageSettings() {
        zzdf zzdfVar = zzdf.zzb;
        this.zzf = zzdfVar;
        this.zzg = "";
        this.zzh = zzdfVar;
        this.zzi = 0.25f;
        this.zzj = 0.25f;
        this.zzk = 0.5f;
        this.zzl = 0.85f;
        this.zzm = 1;
        this.zze = "";
    }

    public static void setOrigin(ImageSettings imageSettings, zzdf origin) {
        // getClass on a null origin throws NullPointerException before zzd or zzf is touched, so a
        // failed call changes nothing.
        origin.getClass();
        imageSettings.zzd |= 2;
        imageSettings.zzf = origin;
    }

    public static void setSize(ImageSettings imageSettings, zzdf size) {
        // Uses the same null guard as setOrigin, so a null size leaves the object untouched.
        size.getClass();
        imageSettings.zzd |= 8;
        imageSettings.zzh = size;
    }

    /**
     * Dispatches on i - 1 like the other messages; case 2 gives the f1_2 ten strings from
     * Hed77d8aa.
     */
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
                                Hed77d8aa._se_v1("").intern(),
                                Hed77d8aa._se_v1("").intern(),
                                Hed77d8aa._se_v1("").intern(),
                                Hed77d8aa._se_v1("").intern(),
                                Hed77d8aa._se_v1("").intern(),
                                Hed77d8aa._se_v1("").intern(),
                                Hed77d8aa._se_v1("").intern(),
                                Hed77d8aa._se_v1("").intern()});
            }
            case 3: {
                return new ImageSettings();
            }
            case 4: {
                return new ImageSettingsBuilder(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
        }
        return null;
    }
}
