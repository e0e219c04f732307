package requests;

import java.util.ArrayList;

/** Requests waiting to run one at a time; {@code current} is the one running. */
public final class RequestQueue {
    public final ArrayList pending = new ArrayList();
    public Object current;
}
