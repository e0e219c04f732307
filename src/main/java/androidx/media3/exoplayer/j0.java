package androidx.media3.exoplayer;

import androidx.media3.exoplayer.source.ShuffleOrder;

// media3's MoveMediaItemsMessage under its minified name: the range moved and the new shuffle order.
public final class j0 {
    public final int fromIndex;
    public final int toIndex;
    public final int newFromIndex;
    public final ShuffleOrder shuffleOrder;

    public j0(int fromIndex, int toIndex, int newFromIndex, ShuffleOrder shuffleOrder) {
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.newFromIndex = newFromIndex;
        this.shuffleOrder = shuffleOrder;
    }
}
