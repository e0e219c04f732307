package audio.output

/** An audio route; two outputs are equal when they are of one kind and name. */
sealed class AudioOutput {
    open val name: String get() = javaClass.simpleName

    override fun equals(other: Any?): Boolean =
        other is AudioOutput && other.javaClass == javaClass && other.name == name

    override fun hashCode(): Int = javaClass.hashCode() * 31 + name.hashCode()

    override fun toString(): String = name
}

class BluetoothOutput(override val name: String) : AudioOutput()

class WiredOutput : AudioOutput()

class EarpieceOutput : AudioOutput()

class SpeakerOutput : AudioOutput()

/** Receives route changes from the device monitor. */
interface AudioOutputListener
