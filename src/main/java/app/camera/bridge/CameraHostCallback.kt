package app.camera.bridge

/** The camera host's callback object handed to Dart, bound to its host. */
class CameraHostCallback(@JvmField val host: CameraHostApi)
