/*
 * Holds one integer kind, set once when constructed.
 */
package bridge;

public final class Uniform {
    public final int kind;

    public Uniform(int kind) {
        this.kind = kind;
    }
}
