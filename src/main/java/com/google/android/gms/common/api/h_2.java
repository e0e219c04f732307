package com.google.android.gms.common.api;

/** Base of an API client holder. */
public abstract class h_2 {
}
