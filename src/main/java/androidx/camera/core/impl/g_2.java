package androidx.camera.core.impl;

import java.util.Objects;

/** A config option: its id, the class of its value and an optional token (a CaptureRequest key, ...). */
public final class g_2 {
    public final String a;
    public final Class b;
    public final Object c;

    public g_2(String id, Class valueClass, Object token) {
        this.a = id;
        this.b = valueClass;
        this.c = token;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof g_2)) return false;
        g_2 other = (g_2) o;
        return a.equals(other.a) && b == other.b && Objects.equals(c, other.c);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }

    @Override
    public String toString() {
        return a + (c == null ? "" : "/" + c);
    }
}
