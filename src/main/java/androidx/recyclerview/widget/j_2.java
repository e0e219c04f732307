package androidx.recyclerview.widget;

import java.util.ArrayList;

/** Item animator state: the pending batches and the running animations. */
public class j_2 {
    public final ArrayList pendingBatches = new ArrayList();
    public final ArrayList runningAnimations = new ArrayList();
}
