package extraction;

import androidx.media3.common.o_2;
import androidx.media3.extractor.text.SubtitleParser;

public interface ExtractorFactory {
    boolean isSupportedMimeType(o_2 format);

    int getMimeKind(o_2 format);

    SubtitleParser createExtractor(o_2 format);
}
