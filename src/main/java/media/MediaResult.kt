package media

/** Result of creating a value holder. */
class MediaResult
