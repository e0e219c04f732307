/*
 * Holds the state of a camera control session: options gathered into an OptionsBuilder under a
 * lock, and the single completer waiting for the camera to act. applyConfig copies every option of
 * the given config into the builder. It then returns a future whose completer CancelTask installs
 * on the executor, which replaces and fails any earlier completer.
 */
package camerax.control;

import androidx.camera.core.impl.Config;

import camera.PermissionError;

import com.google.android.gms.internal.mlkit_vision_barcode.bc_2;

import app.tasks3.ListenableFuture;

import java.util.Set;

import options.OptionsBuilder;

import tasks.PluginHost;

public final class ControlSession {
    public boolean cancelPending = false;
    public final PermissionError cameraControl;
    public final androidx.camera.core.impl.utils.executor.b_2 executor;
    public boolean started = false;

    public OptionsBuilder optionsBuilder = new OptionsBuilder(0);
    public final Object lock = new Object();
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer pendingCompleter = null;

    public ControlSession(PermissionError permissionError, androidx.camera.core.impl.utils.executor.b_2 executor) {
        this.cameraControl = permissionError;
        this.executor = executor;
    }

    public final ListenableFuture applyConfig(ConfigWrapper config) {
        synchronized (this.lock) {
            OptionsBuilder builder = this.optionsBuilder;
            Config.OptionPriority priority = Config.OptionPriority.OPTIONAL;
            // The copy runs inside the lock so that concurrent callers do not interleave inserts
            // into the shared builder.
            for (Config.Option configKey : config.listOptions()) {
                builder.mutableConfig.insertOption(configKey, priority, config.retrieveOption(configKey));
            }
        }
        return PluginHost.wrap(bc_2.a(new FutureResolver(this, 1)));
    }
}
