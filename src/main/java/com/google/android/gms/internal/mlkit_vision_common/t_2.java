package com.google.android.gms.internal.mlkit_vision_common;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Record reflection: accessor of a component, canonical constructor, component names, record test. */
public abstract class t_2 {
    public abstract Method a(Class cls, Field field);

    public abstract Constructor b(Class cls);

    public abstract String[] c(Class cls);

    public abstract boolean d(Class cls);
}
