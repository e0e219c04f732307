package androidx.appcompat.widget;

import java.util.ArrayList;

/**
 * Merged holder of seven values b, c, d, e_2, x, y, A, by kind: 16 the system chrome style (status bar
 * colour, icon brightness, contrast; navigation bar colour, icon brightness, divider colour, contrast);
 * 15 a permission request's state (activity b, pending e_2, denied x, granted y); 18 an audio encoder
 * configuration built by d(); 12 a factory's sources.
 */
public final class z3 {
    public final int kind;
    public Object b, c, d, e_2, x, y, A;

    public z3(int kind) {
        this.kind = kind;
        if (kind == 15) {
            e_2 = new ArrayList<String>();
            x = new ArrayList<String>();
            y = new ArrayList<String>();
        }
    }

    public z3(int kind, boolean unused) {
        this.kind = kind;
    }

    public z3(Object b, Object c, Object d, Object e_2, Object x, Object y, Object A, int kind) {
        this.kind = kind;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e_2 = e_2;
        this.x = x;
        this.y = y;
        this.A = A;
    }

    /** Kind 18: the configuration once mime type, profile, timebase, bitrate, sample rate and channel count are set. */
    public Object d() {
        if (b == null || c == null || d == null || e_2 == null || y == null || A == null) {
            throw new IllegalStateException("Missing required properties of the audio encoder configuration");
        }
        return this;
    }
}
