package audio

/** Told about an audio source's state. */
interface AudioCallback
