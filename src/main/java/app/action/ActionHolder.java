/*
 * Holds one immutable int kind, set once by its constructor.
 */
package app.action;

public final class ActionHolder {
    public final int kind;

    public ActionHolder(int kind) {
        this.kind = kind;
    }
}
