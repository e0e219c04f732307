package com.google.android.gms.common.api;

import api.manager.ResultListener;

/** Settings of an API client: the status-to-exception mapper; {@code b} is the default. */
public final class d_2 {
    public static final d_2 b = new d_2(new ResultListener());

    public final ResultListener a;

    public d_2(ResultListener mapper) {
        this.a = mapper;
    }
}
