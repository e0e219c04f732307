package com.google.common.base;

/** A function from one value to another. */
public interface h_2 {
    Object apply_2(Object input);
}
