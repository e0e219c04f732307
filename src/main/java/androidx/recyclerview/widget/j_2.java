package androidx.recyclerview.widget;

import java.util.ArrayList;

/** Item animator state: n holds the pending batches, r the running animations. */
public class j_2 {
    public final ArrayList n = new ArrayList();
    public final ArrayList r = new ArrayList();
}
