package com.otaliastudios.transcoder.internal

/** Which tracks a transcoding has. */
class TimingInfo(@JvmField val hasAudio: Boolean, @JvmField val hasVideo: Boolean)
