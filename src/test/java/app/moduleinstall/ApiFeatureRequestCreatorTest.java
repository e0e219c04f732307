package app.moduleinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiFeatureRequestCreatorTest {
    @Test
    public void installRequestReadsBackFromParcel() {
        ApiFeatureRequest request = new ApiFeatureRequest(Arrays.asList(new Feature("barcode", 3L), new Feature("ocr", 1L)), true, "session", "caller");
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ApiFeatureRequest copy = (ApiFeatureRequest) new ApiFeatureRequestCreator().createFromParcel(parcel);
        assertEquals(request, copy);
        assertEquals(2, copy.getApiFeatures().size());
        assertEquals(3L, copy.getApiFeatures().get(0).getVersion());
    }

    @Test
    public void parcelWithoutRequestHeaderIsRejected() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0x12345678);
        parcel.writeInt(8);
        parcel.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> new ApiFeatureRequestCreator().createFromParcel(parcel));
    }
}
