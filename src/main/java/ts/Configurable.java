/*
 * A transport stream section reader: onConfigure hands it the timestamp adjuster, extractor output
 * and track id generator; readSection takes section bytes.
 */
package ts;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.TsPayloadReader;

public interface Configurable {
    void onConfigure(TimestampAdjuster timestampAdjuster, ExtractorOutput output, TsPayloadReader.TrackIdGenerator idGenerator);

    void readSection(ParsableByteArray data);
}
