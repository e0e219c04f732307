package session;

import androidx.camera.core.impl.g_2;

/** The target-name option of a config. */
public interface TargetNameConfig {
    g_2 NAME_OPTION = new g_2("camerax.core.target.name", String.class, null);
}
