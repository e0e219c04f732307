package app.bytes;

import io.options.OpenOptions;

import java.nio.charset.Charset;
import java.nio.file.OpenOption;

public abstract class CheckedBase extends WrapperBase {

    static {
        // Forces initialization of OpenOptions
        OpenOption[] options = OpenOptions.EMPTY_OPTIONS;
    }

    public CheckedBase() {
        Charset.defaultCharset();
        Charset.defaultCharset();
        new MaxIntChecker(this);
    }

}
