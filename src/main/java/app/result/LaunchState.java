/*
 * Mutable holder for a result contract, a request code and launch options; fields start null or
 * zero.
 */
package app.result;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

public final class LaunchState {
    public ActivityResultContract contract;
    public int requestCode;
    public ActivityOptionsCompat options;
}
