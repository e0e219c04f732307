/*
 * Holds what has been read so far of one Matroska track. Every field is public and mutable, and
 * each is filled in when its element is parsed.
 */
package mkv;

import androidx.media3.extractor.TrackOutput;

/** One Matroska track entry as its elements are read. */
public final class MkvTrack {
    public TrackOutput output;
    public String codecId;
    public int number;
    public int type;
    public int defaultSampleDurationNs;
    public int maxBlockAdditionId;
    public int blockAddIdType;
    public byte[] blockAddIdExtraData;
    public byte[] strippedBytes;
    public byte[] codecPrivate;
    public byte[] projectionData;
    public TrackOutput.CryptoData cryptoData;
    /**
     * Starts true, so a track with no default-flag element counts as a default track.
     */
    public boolean defaultFlag = true;
    public boolean forcedFlag;
    /**
     * The value -1 marks a size or mode that has not been read yet. The other -1 fields below
     * follow the same rule.
     */
    public int width = -1;
    public int height = -1;
    public int displayWidth = -1;
    public int displayHeight = -1;
    public int displayUnit;
    public int stereoMode = -1;
    public int projectionType = -1;
    public int channelCount = 1;
    public int audioBitDepth = -1;
    public long codecDelayNs;
    public long seekPreRollNs;
    public boolean hasColorInfo;
    public int bitsPerChannel = -1;
    public int colorSpace = -1;
    public int colorTransfer = -1;
    public int colorRange = -1;
    /**
     * These luminance values are kept unless an element sets them.
     */
    public int maxContentLuminance = 1000;
    public int maxFrameAverageLuminance = 200;
}
