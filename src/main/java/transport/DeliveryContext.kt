package transport

/** Where a transport event goes: its backend's name. */
class DeliveryContext(@JvmField val backendName: String)
