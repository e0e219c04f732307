/*
 * Checks whether a Format is supported, classifies it, and creates a SubtitleParser for it.
 */
package extraction;

import androidx.media3.common.Format;
import androidx.media3.extractor.text.SubtitleParser;

public interface ExtractorFactory {
    boolean isSupportedMimeType(Format format);

    int getMimeKind(Format format);

    SubtitleParser createExtractor(Format format);
}
