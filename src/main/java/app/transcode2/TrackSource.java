package app.transcode2;

import com.otaliastudios.transcoder.common.TrackType;

import markers.CollectionMarker;

/** Values looked up by track type. */
public interface TrackSource extends Iterable, CollectionMarker {

    Object first();

    Object second();

    Object get(TrackType type);

    boolean has(TrackType type);

    Object find(TrackType type);
}
