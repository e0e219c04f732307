package com.google.common.collect;

import java.util.List;

/** A list of media periods in play order; toImmutableList() gives them as an immutable list. */
public final class k1_2 {
    private final List<Object> items;

    public k1_2(List<Object> items) {
        this.items = items;
    }

    public ImmutableList<Object> toImmutableList() {
        return ImmutableList.copyOf(items);
    }
}
