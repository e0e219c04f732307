package model;

// An instance whose one value Dart reads.
public final class Holder {
    public final Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
