package quirks;

import java.util.ArrayList;
import java.util.List;

// Device quirks: the list of quirk objects loaded for this device.
public final class QuirkSource {
    public static final QuirkSource DEVICE = new QuirkSource();

    public final List quirks = new ArrayList();

    public Object get(Class type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
