/*
 * Holds one object, set once at construction and never replaced.
 */
package androidx.media3.common;

public final class m0_2 {
    public final Object c;

    public m0_2(Object c) {
        this.c = c;
    }
}
