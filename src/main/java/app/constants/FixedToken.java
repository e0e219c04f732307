/*
 * A kind -1 Token with null name and value, built the same way as BlankToken.
 */
package app.constants;

public final class FixedToken extends Token {
    public FixedToken() {
        super(-1, null, null);
    }
}
