package com.google.android.gms.internal.mlkit_vision_common;

// Light or dark icons on the system bars: a(light navigation bar), b(light status bar).
public abstract class x5_2 {
    public abstract void a(boolean light);

    public abstract void b(boolean light);
}
