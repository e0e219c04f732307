/*
 * A ParamSpec subtype; a null argument fails when it is unboxed to int.
 */
package ciphers;

public final class TagParams extends ParamSpec {
    public TagParams(Integer keyLength, Integer tagLength, Integer ivLength, Mode mode) {
        super(keyLength, tagLength, ivLength, mode);
    }
}
