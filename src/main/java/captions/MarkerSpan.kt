package captions

/** Marks text that is dropped when the cue is laid out. */
class MarkerSpan
