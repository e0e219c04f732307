/*
 * Holds an OptionsBundle and returns it as the Config for camera configuration interfaces. It also
 * declares one List-typed option key.
 */
package app.dispatch2;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.c1_2;
import androidx.camera.core.impl.q2_2;
import androidx.camera.core.impl.OptionsBundle;

import apkmanager.stringen.v1.Hed77d8aa;

import configs.ConfigProvider;

import java.util.List;

public final class CameraConfigWrapper implements ConfigProvider, q2_2, c1_2 {
    /**
     * The option's value type is List, and it is created with a null token.
     */
    public static final Config.Option<List> LIST_OPTION =
            Config.Option.create(
                    Hed77d8aa._se_v1("").intern(),
                    List.class,
                    null);

    public final OptionsBundle config;

    public CameraConfigWrapper(OptionsBundle config) {
        this.config = config;
    }

    @Override
    public final Config getConfig() {
        return this.config;
    }
}
