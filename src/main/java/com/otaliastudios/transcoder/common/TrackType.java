package com.otaliastudios.transcoder.common;

/** Kind of a media track. */
public enum TrackType {
    AUDIO,
    VIDEO
}
