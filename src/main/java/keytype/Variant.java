package keytype;

/** Output prefix variant of a key: TINK, CRUNCHY or none (DEFAULT). */
public enum Variant {
    TINK, CRUNCHY, DEFAULT
}
