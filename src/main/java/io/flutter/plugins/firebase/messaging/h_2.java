package io.flutter.plugins.firebase.messaging;

import android.location.Location;

import com.baseflow.geolocator.errors.ErrorCodes;
import com.google.android.gms.internal.mlkit_vision_common.a6_2;

import io.flutter.plugin.common.MethodChannel;

/** Answers one method call: with a position (as a map), an error code, or the result a task completed with. */
public final class h_2 {
    public final MethodChannel.Result result;

    public h_2(MethodChannel.Result result) {
        this.result = result;
    }

    public void sendPosition(Location location) {
        result.success(a6_2.toHashMap(location));
    }

    public void sendError(ErrorCodes code) {
        result.error(code.toString(), code.toDescription(), null);
    }
}
