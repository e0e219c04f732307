/*
 * Static wrappers that forward each safe-parcel read to SafeParcelReader unchanged, so callers get
 * its results and exceptions as they are. The expected order is v first, which validates the
 * object header and returns the position where the object ends, then reads or skips keyed by each
 * field's header, and l last with that end position.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/** Safe-parcel field reading, handed on to Play services' SafeParcelReader. */
public final class x6_2 {
    private x6_2() {
    }

    public static int v(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int q(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static int t(Parcel parcel, int header) {
        return SafeParcelReader.readSize(parcel, header);
    }

    public static String g(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Parcelable f(Parcel parcel, int header, Parcelable.Creator creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static <T> ArrayList<T> k(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }

    public static void u(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    /**
     * Throws if the parcel's position is not exactly the end value that v returned.
     */
    public static void l(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }
}
