package descriptors;

import java.util.Map;

/** A named field with its properties (annotation type to value), as the encoders describe fields. */
public final class Descriptor {
    public final String name;
    public final Map properties;

    public Descriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
