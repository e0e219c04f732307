/*
 * Merges several capture callbacks into one that forwards each call to all of them, in argument
 * order.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import androidx.camera.core.impl.q_2;

/** Combines capture callbacks into one. */
public final class r1_2 {
    private r1_2() {
    }

    public static q_2 a(q_2... callbacks) {
        return new q_2() {
            @Override
            public void a(int captureConfigId, Object result) {
                // With no callbacks the merged one does nothing; an exception from one callback
                // stops those after it.
                for (q_2 callback : callbacks) callback.a(captureConfigId, result);
            }
        };
    }
}
