package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

/** Hears a failed connection. */
public interface g_2 {
    void onConnectionFailed(ConnectionResult result);
}
