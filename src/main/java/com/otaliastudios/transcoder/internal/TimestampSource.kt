package com.otaliastudios.transcoder.internal

/** The last timestamp written per track, in microseconds. */
class TimestampSource {
    @JvmField
    var audioUs: Long = 0

    @JvmField
    var videoUs: Long = 0
}
