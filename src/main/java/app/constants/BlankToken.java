/*
 * A Token fixed at kind -1, with null name and null value.
 */
package app.constants;

public final class BlankToken extends Token {
    public BlankToken() {
        super(-1, null, null);
    }
}
