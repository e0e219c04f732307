/*
 * A pair of strings compared by content. equals checks both fields with Objects.equals, so a null
 * field matches only null. hashCode hashes the same two fields, which gives equal pairs equal
 * hashes.
 */
package app.camera.bridge;

import java.util.Objects;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj instanceof StringPair) {
            final var pair = (StringPair) obj;

            return Objects.equals(pair.first, first) && Objects.equals(pair.second, second);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }
}
