/*
 * Declares lookups keyed by TrackType, plus first and second accessors. It is iterable and carries
 * Kotlin's read-only mapped-collection marker.
 */
package app.transcode2;

import com.otaliastudios.transcoder.common.TrackType;

import kotlin.jvm.internal.markers.KMappedMarker;

/** Values looked up by track type. */
public interface TrackSource extends Iterable, KMappedMarker {

    Object first();

    Object second();

    Object get(TrackType type);

    boolean has(TrackType type);

    Object find(TrackType type);
}
