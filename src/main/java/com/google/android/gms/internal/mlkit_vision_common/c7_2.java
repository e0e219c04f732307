package com.google.android.gms.internal.mlkit_vision_common;

// A Tink key: id requirement is null for keys without an output prefix.
public abstract class c7_2 {
    public abstract Integer a();
}
