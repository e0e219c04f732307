package registry;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// Pending task sources; each leaves the set when its task completes.
public final class TaskCompletion {
    public final Set<Object> listeners = ConcurrentHashMap.newKeySet();
}
