package app.data;

import android.media.MediaExtractor;
import app.extractor.Flags;
import app.extractor.InputSource;
import java.io.IOException;

/** Source set on a MediaExtractor; clock and duration of an input. */
public interface DataSource {
    void setExtractorSource(MediaExtractor extractor, Object source) throws IOException;

    Flags createClock();

    long getDurationUs(InputSource input);
}
