package ciphers;

// Cipher key parameters: key, tag and IV sizes in bytes and the output-prefix mode.
public class ParamSpec {
    public final int keyLength;
    public final int tagLength;
    public final int ivLength;
    public final Mode mode;

    public ParamSpec(int keyLength, int tagLength, int ivLength, Mode mode) {
        this.keyLength = keyLength;
        this.tagLength = tagLength;
        this.ivLength = ivLength;
        this.mode = mode;
    }

    public final boolean usesTag() {
        return mode != Mode.NONE;
    }
}
