/*
 * Runnable that stores six arguments in untyped fields and replays one of two calls, chosen by the
 * constructor that built it. Mode 0 passes its values to CommonUtil.c. Mode 1, reached through the
 * default branch, calls buildStreamConfigs on the first argument with the other five. The two
 * modes lay out their fields differently, so each constructor must stay in step with its branch in
 * run.
 */
package app.openim;

import androidx.camera.core.impl.d0_2;
import androidx.camera.core.impl.l_2;

import io.openim.flutter_openim_sdk.util.CommonUtil;

import java.util.Map;

import processing.SurfaceLink;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * The parameter names do not match the fields they fill, but run reads them back as first,
     * fifth, sixth, second, third, fourth. That order rebuilds this constructor's parameter order
     * exactly: (funcName, jsonStr, callID, first, operationID, second).
     */
    public TaskRunnable(String funcName, Object jsonStr, Object callID, String first, String operationID, String second) {
        mode = 0;
        this.first = funcName;
        this.fifth = jsonStr;
        this.sixth = callID;
        this.second = first;
        this.third = operationID;
        this.fourth = second;
    }

    public TaskRunnable(l_2 mutex, d0_2 producerA, d0_2 producerB, SurfaceLink context, SurfaceLink loadContext, Map.Entry request) {
        mode = 1;
        this.first = mutex;
        this.second = producerA;
        this.third = producerB;
        this.fourth = context;
        this.fifth = loadContext;
        this.sixth = request;
    }

    @Override
    public final void run() {
        // Any mode other than 0 takes the default branch; with the constructors shown, that only
        // happens for mode 1.
        switch (mode) {
            case 0:
                String funcName = (String) this.first;
                String operationID1 = (String) this.second;
                String operationID2 = (String) this.third;
                String strongRef = (String) this.fourth;
                CommonUtil.c(funcName, this.fifth, this.sixth, operationID1, operationID2, strongRef);
                return;
            default:
                l_2 mutex = (l_2) this.first;
                d0_2 producerA = (d0_2) this.second;
                d0_2 producerB = (d0_2) this.third;
                SurfaceLink context = (SurfaceLink) this.fourth;
                SurfaceLink loadContext = (SurfaceLink) this.fifth;
                Map.Entry request = (Map.Entry) this.sixth;
                // The arguments reach buildStreamConfigs in the same order the second constructor
                // received them.
                mutex.buildStreamConfigs(producerA, producerB, context, loadContext, request);
                return;
        }
    }
}
