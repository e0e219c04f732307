/*
 * Sends the availability query over a binder. It takes the service proxy from the connected client
 * and fills the parcel from k() with a callback stub holding the task source, then the request. It
 * sends the parcel with j(data, 1).
 */
package callbacks;

import android.os.Parcel;
import android.os.RemoteException;

import app.moduleinstall.ModuleAvailabilityClient;
import app.moduleinstall.ModuleInstallCallbackProxy;
import app.moduleinstall.ModuleInstallCallbackStub;
import app.moduleinstall.ModuleInstallServiceClient;
import app.parcel.ParcelHelper;
import app.tasks2.TaskCompletionSource;

import calls.ClientCall;

import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

/** The module availability call: asks the service whether the request's features are installed. */
public final class FeatureCallback implements ClientCall {
    public final ModuleAvailabilityClient owner;
    public final ApiFeatureRequest request;

    public FeatureCallback(ModuleAvailabilityClient owner, ApiFeatureRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void accept(Object client, Object source) {
        try {
            ModuleInstallCallbackProxy service = (ModuleInstallCallbackProxy) ((ModuleInstallServiceClient) client).getService();
            Parcel data = service.k();
            // The stub is written before the request, so the parcel holds the stub first and the
            // request second.
            ParcelHelper.writeInterface(data, new ModuleInstallCallbackStub(0, (TaskCompletionSource) source));
            ParcelHelper.writeParcelable(data, request);
            // The reply parcel returned by j is recycled at once, and its contents are not read.
            service.j(data, 1).recycle();
        } catch (RemoteException e) {
            // accept cannot declare RemoteException, so a binder failure is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
