/*
 * Takes module install results arriving over binder and completes a TaskCompletionSource with
 * them. The transaction handler k reads a Status and a response from the parcel, picked by
 * transaction code, and forwards codes 1 and 2 to the two callback methods. Each method checks
 * responseType, so a stub made for availability checks (0) accepts only availability results and
 * one made for installs (1) only install results. The task is resolved with the response or with
 * an API exception built from the status.
 */
package app.moduleinstall;

import android.os.Parcel;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.internal.mlkit_vision_common.d6_2;

import app.parcel.ParcelHelper;

import app.tasks2.TaskCompletionSource;

public final class ModuleInstallCallbackStub extends com.google.android.gms.internal.location.b_2 implements ModuleInstallCallback {

    /**
     * Chooses which callback may fire: 0 allows only availability results, 1 only install results;
     * any other value makes both throw.
     */
    public final int responseType;

    /**
     * Set only in the constructor; both callback methods complete this same source.
     */
    public final TaskCompletionSource callback;

    public ModuleInstallCallbackStub(int i, TaskCompletionSource taskSource) {
        super(StringDecoder._se_v1("")
                .intern(), 2);
        this.responseType = i;
        this.callback = taskSource;
    }

    @Override
    public void onModuleAvailabilityResponse(Status status, ModuleAvailabilityResponse moduleAvailabilityResponse) {
        switch (responseType) {
            case 0:
                d6_2.setResultOrApiException(status, moduleAvailabilityResponse, this.callback);
                return;
            default:
                // A result of the wrong kind for this stub is refused instead of completing the
                // task with it.
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void onModuleInstallResponse(Status status, ModuleInstallResponse moduleInstallResponse) {
        switch (responseType) {
            case 1:
                d6_2.setResultOrApiException(status, moduleInstallResponse, callback);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    // Transaction codes 3 and 4 are read from the parcel but not supported.
    @Override
    public final boolean k(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        // Returning false reports the transaction code as not handled.
                        return false;
                    }
                    Status status = ParcelHelper.readParcelable(parcel, Status.CREATOR);
                    ParcelHelper.finishReading(parcel);
                    throw new UnsupportedOperationException();
                }
                Status status2 = ParcelHelper.readParcelable(parcel, Status.CREATOR);
                ModuleInstallIntentResponse moduleInstallIntentResponse = ParcelHelper.readParcelable(parcel, ModuleInstallIntentResponse.CREATOR);
                ParcelHelper.finishReading(parcel);
                throw new UnsupportedOperationException();
            }
            // Code 2 carries an install result: Status first, then the response, read in that
            // order.
            Status status3 = ParcelHelper.readParcelable(parcel, Status.CREATOR);
            ModuleInstallResponse moduleInstallResponse = ParcelHelper.readParcelable(parcel, ModuleInstallResponse.CREATOR);
            ParcelHelper.finishReading(parcel);
            onModuleInstallResponse(status3, moduleInstallResponse);
            // True marks the transaction as handled once the callback has run.
            return true;
        }
        // Code 1 carries an availability result, read in the same Status-then-response order.
        Status status4 = ParcelHelper.readParcelable(parcel, Status.CREATOR);
        ModuleAvailabilityResponse moduleAvailabilityResponse = ParcelHelper.readParcelable(parcel, ModuleAvailabilityResponse.CREATOR);
        ParcelHelper.finishReading(parcel);
        onModuleAvailabilityResponse(status4, moduleAvailabilityResponse);
        return true;
    }
}
