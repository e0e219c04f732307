/*
 * Maps each pending result and each task source to a Boolean flag and fails them with a status on
 * demand. Because the keys are weak, an entry drops out once nothing else holds its result or
 * source.
 */
package completion;

import app.tasks2.TaskCompletionSource;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

// A connection's unfinished results and task sources, each with whether it was started while connected.
public final class TaskCompletion {
    public final Map pending = Collections.synchronizedMap(new WeakHashMap());
    public final Map completionSources = Collections.synchronizedMap(new WeakHashMap());

    // Fails everything (all=true) or only what was started while connected.
    public final void failPending(boolean all, Status status) {
        HashMap results;
        HashMap sources;
        // Each snapshot is taken under that map's own lock, so the failures below run without
        // holding it and edits made in the meantime cannot disturb the loops.
        synchronized (pending) {
            results = new HashMap(pending);
        }
        synchronized (completionSources) {
            sources = new HashMap(completionSources);
        }
        for (Object o : results.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            // For example, with all false an entry whose value is false is skipped; a null value
            // would throw when it is unboxed.
            if (all || (Boolean) entry.getValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Object o : sources.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (all || (Boolean) entry.getValue()) {
                ((TaskCompletionSource) entry.getKey()).trySetException(new ApiException(status));
            }
        }
    }
}
