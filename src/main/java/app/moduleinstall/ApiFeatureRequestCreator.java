package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.internal.mlkit_vision_common.x6_2;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String callingPackage = null;
        ArrayList features = null;
        int end = x6_2.v(parcel);
        boolean urgent = false;
        String sessionId = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) (65535 & header)) {
                case 1:
                    features = x6_2.k(parcel, header, Feature.CREATOR);
                    break;
                case 2:
                    urgent = x6_2.m(parcel, header);
                    break;
                case 3:
                    sessionId = x6_2.g(parcel, header);
                    break;
                case 4:
                    callingPackage = x6_2.g(parcel, header);
                    break;
                default:
                    x6_2.u(parcel, header);
                    break;
            }
        }
        x6_2.l(parcel, end);
        return new ApiFeatureRequest(features, urgent, sessionId, callingPackage);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ApiFeatureRequest[i];
    }
}
