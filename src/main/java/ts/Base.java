package ts;

import java.util.List;

// An elementary stream's info read from the PMT: stream type, language, audio type, subtitle entries, descriptor bytes.
public final class Base {
    public final int streamType;
    public final String language;
    public final int audioType;
    public final List<TsEntry> entries;
    public final byte[] descriptorBytes;

    public Base(int streamType, String language, int audioType, List<TsEntry> entries, byte[] descriptorBytes) {
        this.streamType = streamType;
        this.language = language;
        this.audioType = audioType;
        this.entries = entries;
        this.descriptorBytes = descriptorBytes;
    }
}
