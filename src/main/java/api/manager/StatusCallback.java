/*
 * Android IInterface callback that receives a Status through onStatus.
 */
package api.manager;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    void onStatus(Status status);
}
