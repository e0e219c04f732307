/*
 * Defines one CameraX config key whose values have type OptionValue, created with a null token.
 */
package camerax.control;

import apkmanager.stringen.v1.Hed77d8aa;

public abstract class ControlConstants {
    public static final androidx.camera.core.impl.Config.Option<OptionValue> CONFIG_ID = androidx.camera.core.impl.Config.Option.create(Hed77d8aa._se_v1("").intern(), OptionValue.class, null);
}
