/*
 * Output-prefix modes; ParamSpec.usesTag is false only for NONE.
 */
package ciphers;

public enum Mode {
    FIXED, VARIABLE, NONE
}
