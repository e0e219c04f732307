package session;

import androidx.camera.core.impl.g_2;

import java.util.concurrent.Executor;

/** The io-executor option of a config. */
public interface CursorHolder {
    g_2 EXECUTOR_OPTION = new g_2("camerax.core.io.ioExecutor", Executor.class, null);
}
