package io.flutter.plugins.sharedpreferences

/** How a string list was found in the store: platform-encoded, JSON-encoded, or a plain string. */
enum class StringListLookupResultType(val raw: Int) {
    PLATFORM_ENCODED(0),
    JSON_ENCODED(1),
    UNEXPECTED_STRING(2)
}

/** A store name with a flag (whether the DataStore backend is used). */
data class NamedFlag(val name: String?, val flag: Boolean)

/** A looked-up value (JSON text) with how it was found. */
data class NamedLookupResult(val name: String?, val type: StringListLookupResultType)
