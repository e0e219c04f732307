package androidx.activity.result;

import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

// The project's activity-result registry state, worked on by app.result's launcher and observer.
public abstract class a_2 {
    // key -> request code
    public final LinkedHashMap b = new LinkedHashMap();
    // keys launched and waiting for their result
    public final ArrayList d = new ArrayList();
    // key -> registered callback and contract
    public final Map e_2 = new LinkedHashMap();
    // key -> parsed result that arrived with no callback registered
    public final LinkedHashMap f = new LinkedHashMap();
    // key -> ActivityResult that arrived with no callback registered
    public final Bundle g = new Bundle();

    // Starts the contract's request under the given request code.
    public abstract void b(int requestCode, ActivityResultContract contract, Object input);

    public final void f(String key) {
        if (!d.contains(key)) {
            b.remove(key);
        }
        e_2.remove(key);
        f.remove(key);
        g.remove(key);
    }
}
