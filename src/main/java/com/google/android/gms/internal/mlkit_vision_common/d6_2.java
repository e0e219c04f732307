package com.google.android.gms.internal.mlkit_vision_common;

import app.tasks2.TaskCompletionSource;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;

/** Completes a task from a service reply: the result on success, else the status as an exception. */
public final class d6_2 {
    private d6_2() {
    }

    public static void setResultOrApiException(Status status, Object result, TaskCompletionSource source) {
        if (status.isSuccess()) {
            source.setResult(result);
        } else {
            source.setException(ApiExceptionUtil.fromStatus(status));
        }
    }
}
