package androidx.activity;

import android.os.Bundle;
import android.os.Parcelable;
import apkmanager.stringen.v1.Hed77d8aa;
import java.util.ArrayList;

// API 33 outline (minified name): the picked items' list read from the result extras with its class.
public final class p_2 {
    private p_2() {
    }

    public static ArrayList<Parcelable> o(Bundle extras) {
        return extras.getParcelableArrayList(Hed77d8aa._se_v1("").intern(), Parcelable.class);
    }
}
