package camerax.control;

import androidx.camera.core.impl.q0_2;
import androidx.camera.core.impl.x1_2;

public class ConfigWrapper implements x1_2 {
    public final q0_2 config;

    public ConfigWrapper(q0_2 config) {
        this.config = config;
    }

    @Override
    public final q0_2 getConfig() {
        return this.config;
    }
}
