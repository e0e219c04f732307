package app.audio2

/** Name of an audio route. */
abstract class Label {
    abstract val value: String
}
