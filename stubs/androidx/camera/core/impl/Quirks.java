// Stand-in for CameraX androidx.camera.core.impl.Quirks: the quirks found on a device or camera.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public class Quirks {
    private final List<Quirk> quirks;

    public Quirks(List<Quirk> quirks) {
        this.quirks = new ArrayList<>(quirks);
    }

    public <T extends Quirk> T get(Class<T> type) {
        for (Quirk quirk : quirks) {
            if (quirk.getClass() == type) return type.cast(quirk);
        }
        return null;
    }

    public boolean contains(Class<? extends Quirk> type) {
        for (Quirk quirk : quirks) {
            if (type.isAssignableFrom(quirk.getClass())) return true;
        }
        return false;
    }
}
