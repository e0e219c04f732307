/*
 * A map key pairing a class with an object id; equals and hashCode agree on both parts.
 */
package registry;

import java.util.Objects;

// Lookup key of a parser: serialization class and object id.
public final class ParserIndex {
    public final Class<?> cls;
    public final Object objectId;

    public ParserIndex(Class<?> cls, Object objectId) {
        this.cls = cls;
        this.objectId = objectId;
    }

    @Override
    public boolean equals(Object o) {
        // cls must be non-null. A null objectId still matches another null through Objects.equals.
        return o instanceof ParserIndex && ((ParserIndex) o).cls.equals(cls) && Objects.equals(((ParserIndex) o).objectId, objectId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cls, objectId);
    }
}
