/*
 * Wraps an l_2 value; kind is taken but never stored.
 */
package app.webview

import androidx.camera.core.impl.l_2

class ValueHolder(
    val value: l_2,
    kind: Int
)
