package app.camera.bridge

/** The log uploader's settings: read timeout and the JSON encoders of the request body. */
class TransportBackend(@JvmField val dataEncoder: Encoder, @JvmField val readTimeout: Int) {
    class Encoder(@JvmField val encoders: Any)
}
