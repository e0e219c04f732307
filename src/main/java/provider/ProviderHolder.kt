package provider

/** The process camera provider: its delegate holds the CameraX instance (e_2), the use-case binder (d) and the bound cameras (A). */
class ProviderHolder(@JvmField val delegate: Delegate) {
    class Delegate(@JvmField var e_2: Any?, @JvmField val d: Any, @JvmField val A: Any)
}
