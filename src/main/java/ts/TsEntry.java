/*
 * Pairs a language string with a byte array; the array is stored, not copied.
 */
package ts;

public final class TsEntry {
    public final String language;
    public final byte[] data;

    public TsEntry(String language, byte[] data) {
        this.language = language;
        this.data = data;
    }
}
