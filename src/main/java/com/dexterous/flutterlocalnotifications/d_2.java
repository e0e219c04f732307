package com.dexterous.flutterlocalnotifications;

/** Told when a permission request cannot be made. */
public interface d_2 {
    void n();
}
