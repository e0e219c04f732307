package app.moduleinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import app.bridge.CallbackHandler;
import app.parcel.ParcelHelper;
import app.tasks2.TaskCompletionSource;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moduleinstall.ModuleInstallService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void theInstallCallSendsItsCallbackBinderThenTheRequest() throws Exception {
        ApiFeatureRequest request = new ApiFeatureRequest(Arrays.asList(new Feature("barcode", 3L)), true, "session", "caller");
        List<Object> received = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("");
                received.add(code);
                received.add(data.readStrongBinder());
                received.add(ParcelHelper.readParcelable(data, new ApiFeatureRequestCreator()));
                return true;
            }
        };
        ModuleAvailabilityClient api = new ModuleAvailabilityClient(RuntimeEnvironment.getApplication(), ModuleAvailabilityClient.API,
                com.google.android.gms.common.api.b_2.k, com.google.android.gms.common.api.d_2.b);
        new CallbackHandler(api, request).accept(new ModuleInstallClient(new ModuleInstallService(service, "")), new TaskCompletionSource());
        assertEquals(2, received.get(0));
        assertTrue(received.get(1) instanceof ModuleInstallCallbackStub);
        assertEquals(request, received.get(2));
    }
}
