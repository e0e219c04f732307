package payload;

import androidx.media3.extractor.ts.TsPayloadReader;

import common.Base;

public interface SectionFactory {
    TsPayloadReader create(int streamType, Base info);
}
