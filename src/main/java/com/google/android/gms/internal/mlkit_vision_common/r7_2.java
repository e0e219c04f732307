package com.google.android.gms.internal.mlkit_vision_common;

import android.content.Context;

import app.device.DeviceHelper;
import app.oaid.OaidCallback;
import app.oaid.OaidProvider;

/** The OAID lookup: asks the first vendor provider whose service the phone has, else reports that none has. */
public final class r7_2 {
    private static final int[] VENDOR_KINDS = {0, 1, 2};

    private r7_2() {}

    public static void getOaid(Context context, OaidCallback callback) {
        for (int kind : VENDOR_KINDS) {
            OaidProvider provider = new DeviceHelper(context, kind);
            if (provider.isSupported()) {
                provider.getOaid(callback);
                return;
            }
        }
        callback.onOAIDGetError(new UnsupportedOperationException("No OAID provider on this device"));
    }
}
