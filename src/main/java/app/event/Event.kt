package app.event

/** An event reported by the camera session. */
interface Event
