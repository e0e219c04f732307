// Stand-in for the string-hiding runtime that the app's build tool adds: the real one decodes the
// hidden literal behind each call. This one decodes nothing and hands its argument back unchanged.
package apkmanager.stringen.v1;

public final class StringCipher {
    private StringCipher() {}

    public static String _se_v1(String value) {
        return value;
    }
}
