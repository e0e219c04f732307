package sources

import audio.AudioCallback

/** An audio source's owner: where errors go and the recorder it feeds. */
class ConfigSource(@JvmField val errorConsumer: Any?, @JvmField val recorder: Any?) : AudioCallback
