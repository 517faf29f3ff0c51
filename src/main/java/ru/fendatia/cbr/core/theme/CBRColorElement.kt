package ru.fendatia.cbr.core.theme

/** The colour roles of the SDK's theme that a host can set. */
enum class CBRColorElement {
    CONTENT_STRONG,
    CONTENT_NEUTRAL,
    FIELD_BACKGROUND_INVALID,
    BACKGROUND_CRITICAL,
}
