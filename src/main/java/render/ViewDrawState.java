package render;

import java.util.ArrayList;
import java.util.List;

/** Whether a view has drawn its first frame, and the work waiting for it. */
public final class ViewDrawState {
    public boolean drawn;
    public final List pending = new ArrayList();
}
