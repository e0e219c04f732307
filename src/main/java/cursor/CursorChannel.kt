package cursor

// The mouse-cursor channel's state: the handler that activates a system cursor (null until set).
class CursorChannel {
    @JvmField
    var handler: Any? = null
}
