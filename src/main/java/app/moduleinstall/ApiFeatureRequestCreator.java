/*
 * Rebuilds an ApiFeatureRequest from a parcel in the SafeParcelable layout. The object header
 * gives where the object ends, then field headers are read until that position, and each field id
 * fills the features list, the urgent flag, the session id or the calling package. Unknown ids are
 * skipped instead of failing, and a field missing from the parcel keeps its default of null or
 * false.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String callingPackage = null;
        ArrayList features = null;
        // The returned end position bounds the loop, so reading stops at this object's last byte
        // even when more data follows in the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean urgent = false;
        String sessionId = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) (65535 & header)) {
                case 1:
                    features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                    break;
                case 2:
                    urgent = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    sessionId = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    callingPackage = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping uses the size held in the header, so the next field header stays
                    // aligned.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that the loop stopped exactly at the end, so a bad field size is caught here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ApiFeatureRequest(features, urgent, sessionId, callingPackage);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed array of the requested length for Parcelable array creation.
        return new ApiFeatureRequest[i];
    }
}
