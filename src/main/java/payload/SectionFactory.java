/*
 * Creates a transport-stream payload reader for a stream type and an info object.
 */
package payload;

import androidx.media3.extractor.ts.TsPayloadReader;

import ts.Base;

public interface SectionFactory {
    TsPayloadReader create(int streamType, Base info);
}
