package camerax.control;

import apkmanager.stringen.v1.Hed77d8aa;

public abstract class ControlConstants {
    public static final androidx.camera.core.impl.g_2 CONFIG_ID = new androidx.camera.core.impl.g_2(Hed77d8aa._se_v1("").intern(), OptionValue.class, null);
}
