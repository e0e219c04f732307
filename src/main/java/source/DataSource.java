package source;

import android.media.MediaExtractor;

import java.io.IOException;

/** Sets a media source on a MediaExtractor. */
public interface DataSource {
    void setExtractorSource(MediaExtractor extractor, Object source) throws IOException;
}
