/*
 * Immutable holder of an int kind, fixed when the object is constructed.
 */
package gl;

public final class Attribute {
    public final int kind;

    public Attribute(int kind) {
        this.kind = kind;
    }
}
