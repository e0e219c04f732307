package com.google.android.gms.common.api;

/** An API's options; {@code k} is "no options". */
public interface b_2 {
    b_2 k = app.scopes.NoOptions.INSTANCE;
}
