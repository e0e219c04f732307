package extractor;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/** Finds the byte position of a timestamp in an input, for a binary-search seek. */
public interface PositionFinder {
    SearchResult findPosition(ExtractorInput input, long timestamp) throws IOException;

    void resetBuffer();
}
