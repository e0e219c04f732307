/*
 * Reads only the first line of the stream as UTF-8 and turns it into epoch milliseconds.
 */
package dash;

import android.net.Uri;
import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.upstream.ParsingLoadable;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

// Parses an ISO 8601 UTC time ("yyyy-MM-ddTHH:mm:ssZ") from the first line into epoch milliseconds.
public final class DateParser implements ParsingLoadable.Parser<Long> {
    @Override
    public Long parse(Uri uri, InputStream in) throws IOException {
        // An empty stream gives null here, which is treated as empty input and fails to parse.
        String line = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).readLine();
        try {
            // SimpleDateFormat keeps mutable state, so one is made per call rather than shared.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            // For example, 1970-01-01T00:00:10Z gives 10000; text that does not match becomes a
            // ParserException for a malformed container.
            return f.parse(line == null ? "" : line.trim()).getTime();
        } catch (ParseException e) {
            throw ParserException.createForMalformedContainer(null, e);
        }
    }
}
