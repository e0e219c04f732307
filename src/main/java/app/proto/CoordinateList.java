/*
 * A message with two int fields and two float lists. Each int setter also sets a bit in zzd, and
 * each list is grown on demand before a value is added. A single default instance, built in the
 * static block, backs newBuilder and the m dispatch. Depending on i, m returns a byte, an f1_2
 * built from Hed77d8aa strings, a new instance, a builder or that default.
 */
package app.proto;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

import java.util.Arrays;

public final class CoordinateList extends k0_2 implements y0_2 {
    private static final CoordinateList defaultInstance;

    /**
     * Set by setWidth, with bit 1 of zzd recording that it was set.
     */
    private int zzg;

    /**
     * Set by setHeight, together with bit 2 of zzd.
     */
    private int zzh;

    private o0_2 zze;

    private o0_2 zzf;

    /**
     * ORs 1 into zzd before storing zzg, so calling setWidth and then setHeight leaves zzd at 3.
     */
    public static void setWidth(CoordinateList coordinateList, int n) {
        coordinateList.zzd = (1 | coordinateList.zzd);
        coordinateList.zzg = n;
    }
    private int zzd;


    public static CoordinateListBuilder newBuilder() {
        return (CoordinateListBuilder) defaultInstance.d();
    }

    public static void setHeight(CoordinateList coordinateList, int n) {
        coordinateList.zzd = (2 | coordinateList.zzd);
        coordinateList.zzh = n;
    }

    /**
     * If the list's a flag is false, zze is replaced by an e0_2 copy of its array b. The copy has
     * room for twice its count c, or 10 when empty, and gets true as its last argument; a count of
     * 6 gives capacity 12. c(f) is then called on the list now in zze.
     */
    public static void addXCoordinate(CoordinateList coordinateList, float f) {
        o0_2 commandEntry = coordinateList.zze;
        if (!((q_2) commandEntry).a) {
            e0_2 current = (e0_2) commandEntry;
            int commandCount = current.c;
            int capacity = commandCount == 0 ? 10 : commandCount + commandCount;
            // Doubling a count above Integer.MAX_VALUE / 2 wraps to a negative number, so this
            // check throws before a negative length can reach Arrays.copyOf.
            if (capacity < commandCount) {
                throw new IllegalArgumentException();
            }
            coordinateList.zze = new e0_2(Arrays.copyOf(current.b, capacity), current.c, true);
        }
        e0_2 executionOptions = (e0_2) coordinateList.zze;
        executionOptions.c(f);
    }

    private int zzi;

    private int zzj;

    /**
     * Applies the same copy-and-grow steps as addXCoordinate, but to zzf.
     */
    public static void addYCoordinate(CoordinateList coordinateList, float f) {
        o0_2 commandEntry = coordinateList.zzf;
        if (!((q_2) commandEntry).a) {
            e0_2 current = (e0_2) commandEntry;
            int commandCount = current.c;
            int capacity = commandCount == 0 ? 10 : commandCount + commandCount;
            if (capacity < commandCount) {
                throw new IllegalArgumentException();
            }
            coordinateList.zzf = new e0_2(Arrays.copyOf(current.b, capacity), current.c, true);
        }
        e0_2 executionOptions = (e0_2) coordinateList.zzf;
        executionOptions.c(f);
    }

    /**
     * i - 1 picks the case: 0 gives byte 1, 2 the f1_2, 3 a new empty instance, 4 a builder on the
     * default, and 5 the default itself; 1 and any other value give null.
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
                                Hed77d8aa._se_v1("").intern()});
            }
            case 3: {
                return new CoordinateList();
            }
            case 4: {
                return new CoordinateListBuilder(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
        }
        return null;
    }

    static {
        // The default is passed to k0_2.h before being stored; newBuilder and cases 2, 4 and 5 of
        // m all use it.
        CoordinateList coordinateList = new CoordinateList();
        k0_2.h(CoordinateList.class, coordinateList);
        defaultInstance = coordinateList;
    }

    public CoordinateList() {
        // Both lists start as the same shared e0_2.d object; each add method swaps in its own copy
        // whenever the a flag is false, before calling c.
        o0_2 o0Var = e0_2.d;
        this.zze = o0Var;
        this.zzf = o0Var;
    }
}
