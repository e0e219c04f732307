/*
 * A message holding one q0_2 list of CoordinateList items, filled through addItem. The list starts
 * as the shared e1_2.d object. When its a flag is false, it is swapped for a larger copy from its
 * b method before any item is added. newBuilder and m use the default instance built in the static
 * block.
 */
package app.proto;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ResultList extends k0_2 implements y0_2 {
    private static final ResultList defaultInstance;

    private q0_2 zzd;


    public static ResultListBuilder newBuilder() {
        return (ResultListBuilder) defaultInstance.d();
    }

    /**
     * When a is false, b is called with 10 for an empty list or with twice its size otherwise, so
     * 3 items give b(6), and the result replaces zzd. add then receives the item on whichever list
     * zzd now holds.
     */
    public static void addItem(ResultList resultList, CoordinateList coordinateList) {
        q0_2 q0Var = resultList.zzd;
        if (!((q_2) q0Var).a) {
            int i = q0Var.size();
            resultList.zzd = q0Var.b(i == 0 ? 10 : i + i);
        }
        resultList.zzd.add(coordinateList);
    }

    @Override
    public final java.lang.Object m(int i, k0_2 k0Var) {
        // Uses the same i - 1 dispatch as the other messages; case 2 names CoordinateList beside
        // one string.
        switch (i-1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new f1_2(defaultInstance,
                        Hed77d8aa._se_v1("").intern(),
                        new Object[]{Hed77d8aa._se_v1("").intern(),
                                CoordinateList.class});
            }
            case 3: {
                return new ResultList();
            }
            case 4: {
                return new ResultListBuilder(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
        }
        return null;
    }

    static {
        // Registered through k0_2.h and then kept as the default that newBuilder and m use.
        ResultList resultList = new ResultList();
        k0_2.h(ResultList.class, resultList);
        defaultInstance = resultList;
    }

    public ResultList() {
        e1_2 e1Var = e1_2.d;
        this.zzd = e1Var;
    }
}
