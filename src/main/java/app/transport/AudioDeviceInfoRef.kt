package app.transport

import app.device.ResultAdapter

// A scanned barcode: its values come from the module result it wraps.
class AudioDeviceInfoRef(@JvmField val source: ResultAdapter)
