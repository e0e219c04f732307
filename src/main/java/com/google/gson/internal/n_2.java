package com.google.gson.internal;

/** Constructs an empty instance (a default collection or map). */
public interface n_2 {
    Object construct();
}
