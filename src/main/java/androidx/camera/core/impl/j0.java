package androidx.camera.core.impl;

import concurrent.CallbackWrapper;

import java.util.HashSet;
import java.util.LinkedHashMap;

/** The camera repository: cameras by id (b), cameras being released (c), the release future (d) and its completer (e), guarded by a. */
public class j0 {
    public final Object a = new Object();
    public final LinkedHashMap<String, d0_2> b = new LinkedHashMap<>();
    public final HashSet<d0_2> c = new HashSet<>();
    public CallbackWrapper d;
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer e;
}
