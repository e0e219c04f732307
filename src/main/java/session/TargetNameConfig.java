package session;

import androidx.camera.core.impl.Config;

/** The target-name option of a config. */
public interface TargetNameConfig {
    Config.Option<String> NAME_OPTION = Config.Option.create("camerax.core.target.name", String.class, null);
}
