package com.otaliastudios.transcoder.internal

/** Sends a method call with its arguments to the listening Dart side. */
interface k_2 {
    fun invokeMethod(method: String, arguments: Array<Any?>)
}
