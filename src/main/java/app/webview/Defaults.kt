package app.webview

import engine.Codec2

/** The webview engine's default host API, made by its registrar. */
class Defaults(@JvmField val registrar: Any) : Codec2
