package playback

/** The playback an analytics event is about. */
class PlaybackTarget
