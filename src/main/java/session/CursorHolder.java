package session;

import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

/** The io-executor option of a config. */
public interface CursorHolder {
    Config.Option<Executor> EXECUTOR_OPTION = Config.Option.create("camerax.core.io.ioExecutor", Executor.class, null);
}
