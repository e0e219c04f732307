/*
 * Subclass of t_2 in which the three lookups a, b and c each throw UnsupportedOperationException,
 * while d reports false for every class.
 */
package app.reflect;

import apkmanager.stringen.v1.Hed77d8aa;

import com.google.android.gms.internal.mlkit_vision_common.t_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/// Unsupported reflection implementation.
public final class UnsupportedReflectionFactory extends t_2 {
    @Override
    public final Method a(Class cls, Field field) {
        throw new UnsupportedOperationException(Hed77d8aa._se_v1("").intern());
    }

    @Override
    public final Constructor b(Class cls) {
        throw new UnsupportedOperationException(Hed77d8aa._se_v1("").intern());
    }

    @Override
    public final String[] c(Class cls) {
        throw new UnsupportedOperationException(Hed77d8aa._se_v1("").intern());
    }

    /**
     * Returns false without inspecting cls, so callers of d get a negative answer instead of an
     * exception.
     */
    @Override
    public final boolean d(Class cls) {
        return false;
    }
}
