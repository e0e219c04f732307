package com.google.common.base;

import androidx.annotation.Nullable;

/** A function from one value to another. */
public interface h_2 {
    @Nullable
    Object apply_2(@Nullable Object input);
}
