package engine

/** A host API of the webview engine that the registrar hands out. */
interface Codec2
