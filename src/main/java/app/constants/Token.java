/*
 * An immutable triple of int kind, name and value; the subclasses with no arguments use kind -1
 * and nulls.
 */
package app.constants;

public class Token {
    public final int kind;
    public final String name;
    public final String value;

    public Token(int kind, String name, String value) {
        this.kind = kind;
        this.name = name;
        this.value = value;
    }
}
