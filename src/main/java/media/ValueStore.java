package media;

import java.util.HashMap;
import java.util.Map;

// A value source holding its values in a map.
public class ValueStore extends ValueSource {
    public final Map<String, Object> values = new HashMap<>();
}
