package io.flutter.plugins.sharedpreferences;

// A value made on first use by unnamed.InstanceSupplier (its default kind).
public final class b_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }
}
