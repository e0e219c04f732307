// Stands in for media3-exoplayer-hls HlsTrackMetadataEntry (HLS track metadata; artifact not served).
package androidx.media3.exoplayer.hls;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.media3.common.Metadata;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HlsTrackMetadataEntry implements Metadata.Entry {
    public final String groupId;
    public final String name;
    /**
     * Variant infos are plain strings in this stub; media3 holds a list of its nested VariantInfo
     * objects here.
     */
    public final List<String> variantInfos;

    public HlsTrackMetadataEntry(String groupId, String name, List<String> variantInfos) {
        this.groupId = groupId;
        this.name = name;
        this.variantInfos = Collections.unmodifiableList(new ArrayList<>(variantInfos));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(name);
        dest.writeStringList(variantInfos);
    }

    public static final Parcelable.Creator<HlsTrackMetadataEntry> CREATOR = new Parcelable.Creator<HlsTrackMetadataEntry>() {
        @Override
        public HlsTrackMetadataEntry createFromParcel(Parcel in) {
            String groupId = in.readString();
            String name = in.readString();
            List<String> infos = new ArrayList<>();
            in.readStringList(infos);
            return new HlsTrackMetadataEntry(groupId, name, infos);
        }

        @Override
        public HlsTrackMetadataEntry[] newArray(int size) {
            return new HlsTrackMetadataEntry[size];
        }
    };
}
