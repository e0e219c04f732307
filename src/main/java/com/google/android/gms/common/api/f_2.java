package com.google.android.gms.common.api;

/** Connection callbacks: connected, or suspended with a cause. */
public interface f_2 {
    void onConnected();

    void onConnectionSuspended(int cause);
}
