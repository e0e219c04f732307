package actions

/** A listener event with a role (26: the audio session changed). */
class EventTask(@JvmField val kind: Int)
