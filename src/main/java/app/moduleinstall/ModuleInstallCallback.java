/*
 * Receives results from the module install service: one method takes the status and response of an
 * availability check, the other those of an install.
 */
package app.moduleinstall;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public interface ModuleInstallCallback extends IInterface {

    void onModuleAvailabilityResponse(Status status, ModuleAvailabilityResponse moduleAvailabilityResponse);

    void onModuleInstallResponse(Status status, ModuleInstallResponse moduleInstallResponse);
}
