/*
 * Builds a fixed set of Token objects once, when the class is initialized, and exposes four of
 * them through public static final fields. Each token gets an integer kind plus a name and a value
 * string. The strings come from StringDecoder._se_v1 and are interned. Everything runs top to
 * bottom in a single static block, so tokens are created in the order written, and the four kept
 * tokens stay fixed for the life of the class.
 */
package app.constants;

import apkmanager.stringen.v1.StringDecoder;

/**
 * Being abstract with no instance members, the class cannot be instantiated directly, so it is
 * used through its static fields.
 */
public abstract class Tokens {
    /**
     * Each of these four fields is final and has no initializer, so the static block must assign
     * it exactly once; the compiler rejects the class if any path leaves one unset or sets one
     * twice.
     */
    public static final Token PERCENT;
    public static final Token MOD;
    public static final Token ALIAS;
    public static final Token IP;

    static {
        // Token(kind, name, value); tokens not kept in a field are only constructed.
        String text;
        // name and value are used where a token's name and value come from two separate calls;
        // text is used where one string fills both.
        String name;
        String value;

        // intern() returns the pooled copy of the string, so equal strings here share one instance
        // and == agrees with equals against any other interned string.
        text = StringDecoder._se_v1("").intern();
        new Token(0, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(0, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(3, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(1, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(4, text, text);

        // first and second are held in separate variables because both are needed again after
        // being read; the four constructions below cover every name/value pairing of the two.
        String first = StringDecoder._se_v1("").intern();
        new Token(4, first, first);
        String second = StringDecoder._se_v1("").intern();
        // For example, with first as A and second as B, the pairs built are (A,A), (A,B), (B,A)
        // and (B,B), each with kind 4.
        new Token(4, first, second);
        new Token(4, second, first);
        new Token(4, second, second);

        text = StringDecoder._se_v1("").intern();
        new Token(4, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(1, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(1, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(1, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(1, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(1, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(1, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(0, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(0, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(1, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(4, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(1, text, text);

        text = StringDecoder._se_v1("").intern();
        // Unlike the neighbouring constructions, the reference is kept in a field here, which is
        // what makes this kind-0 token reachable from outside the class.
        PERCENT = new Token(0, text, text);
        text = StringDecoder._se_v1("").intern();
        MOD = new Token(0, text, text);

        text = StringDecoder._se_v1("").intern();
        new Token(4, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(4, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(4, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(0, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(0, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(2, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(0, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(0, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(0, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(0, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(3, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(3, text, text);
        text = StringDecoder._se_v1("").intern();
        // Kinds 5 and 6 appear from here on; across the whole block the kinds passed to Token run
        // from 0 to 6.
        new Token(6, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(6, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(5, text, text);

        // BlankToken and FixedToken take no arguments, so no kind, name or value is passed to them
        // from this block.
        new BlankToken();
        new BlankToken();
        new BlankToken();

        text = StringDecoder._se_v1("").intern();
        new Token(6, text, text);

        new FixedToken();

        // Where name and value are separate, the value string is read before the name string; the
        // order of these statements decides the order of calls to StringDecoder._se_v1.
        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);
        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        // ALIAS keeps the second of two consecutive kind-2 name/value tokens; swapping it with the
        // one above would expose a different token under this field.
        ALIAS = new Token(2, name, value);

        text = StringDecoder._se_v1("").intern();
        new Token(6, text, text);

        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);
        // A kind-2 token with one string for both name and value sits among the paired ones, so
        // kind 2 is not limited to the two-string form.
        text = StringDecoder._se_v1("").intern();
        new Token(2, text, text);
        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);

        text = StringDecoder._se_v1("").intern();
        new Token(2, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(2, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(2, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(2, text, text);
        text = StringDecoder._se_v1("").intern();
        new Token(2, text, text);

        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);

        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        // KeywordToken takes the same argument shape as Token; its leading integer is 0 here and 1
        // in the later KeywordToken construction.
        new KeywordToken(0, name, value);

        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);
        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);
        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);
        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);
        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);
        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);
        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);

        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new KeywordToken(1, name, value);

        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);
        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);
        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);
        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);
        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);
        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);
        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        new Token(2, name, value);

        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        // IP is the last field assigned; once this statement runs, each of the four final fields
        // has been set exactly once.
        IP = new Token(2, name, value);

        value = StringDecoder._se_v1("").intern();
        name = StringDecoder._se_v1("").intern();
        // Created after IP; since the static block runs once per class initialization, this and
        // every earlier token are built a single time per class loader.
        new Token(2, name, value);
    }
}
