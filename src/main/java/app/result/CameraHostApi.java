package app.result;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

// A registered result callback with the contract that parses its results.
public final class CameraHostApi {
    public final ActivityResultContract contract;
    public final ActivityResultCallback callback;

    public CameraHostApi(ActivityResultContract contract, ActivityResultCallback callback) {
        this.contract = contract;
        this.callback = callback;
    }
}
