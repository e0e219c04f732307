/*
 * Reads the first line of a response as UTF-8 text and parses it as an xs:dateTime into epoch
 * milliseconds. The kind field plays no part in parsing.
 */
package parsers;

import android.net.Uri;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.upstream.ParsingLoadable;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

// Parses the first line as an xs:dateTime into epoch milliseconds.
public final class ValueParser implements ParsingLoadable.Parser<Long> {
    public final int kind;

    public ValueParser(int kind) {
        this.kind = kind;
    }

    @Override
    public Long parse(Uri uri, InputStream in) throws IOException {
        String line = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).readLine();
        // Surrounding whitespace is trimmed first. A stream with no line at all is parsed as an
        // empty string.
        return Util.parseXsDateTime(line == null ? "" : line.trim());
    }
}
