/*
 * A Token whose kind, name and value all come from the caller.
 */
package app.constants;

public final class KeywordToken extends Token {
    public KeywordToken(int kind, String name, String value) {
        super(kind, name, value);
    }
}
