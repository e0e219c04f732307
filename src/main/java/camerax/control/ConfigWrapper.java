/*
 * Exposes a fixed Config as a ReadableConfig, so its default lookups such as listOptions read from
 * the wrapped config.
 */
package camerax.control;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

public class ConfigWrapper implements ReadableConfig {
    public final Config config;

    public ConfigWrapper(Config config) {
        this.config = config;
    }

    @Override
    public final Config getConfig() {
        return this.config;
    }
}
