/*
 * A ParamSpec subtype; a null argument fails when it is unboxed to int.
 */
package ciphers;

public final class IvParams extends ParamSpec {
    public IvParams(Integer keyLength, Integer tagLength, Integer ivLength, Mode mode) {
        super(keyLength, tagLength, ivLength, mode);
    }
}
