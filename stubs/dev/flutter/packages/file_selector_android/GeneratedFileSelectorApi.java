// Stand-in for the file_selector_android plugin's generated API types (not served).
package dev.flutter.packages.file_selector_android;

public class GeneratedFileSelectorApi {
    public enum FileSelectorExceptionCode {
        SECURITY_EXCEPTION(0), IO_EXCEPTION(1), ILLEGAL_ARGUMENT_EXCEPTION(2), ILLEGAL_STATE_EXCEPTION(3);

        public final int index;

        FileSelectorExceptionCode(int index) {
            this.index = index;
        }
    }
}
