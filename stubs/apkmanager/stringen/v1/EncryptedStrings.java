// Stand-in for the string-hiding runtime under another of its names: see StringCipher.
package apkmanager.stringen.v1;

public final class EncryptedStrings {
    private EncryptedStrings() {}

    public static String _se_v1(String value) {
        return StringCipher._se_v1(value);
    }
}
