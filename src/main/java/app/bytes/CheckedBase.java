/*
 * Abstract WrapperBase subtype whose class initializer reads PathUtils' empty option array; each
 * constructor queries the default charset and creates a MaxIntChecker bound to the new instance.
 */
package app.bytes;

import org.apache.commons.io.file.PathUtils;

import java.nio.charset.Charset;
import java.nio.file.OpenOption;

public abstract class CheckedBase extends WrapperBase {

    static {
        // Forces initialization of OpenOptions
        OpenOption[] options = PathUtils.EMPTY_OPEN_OPTION_ARRAY;
    }

    public CheckedBase() {
        Charset.defaultCharset();
        Charset.defaultCharset();
        new MaxIntChecker(this);
    }

}
