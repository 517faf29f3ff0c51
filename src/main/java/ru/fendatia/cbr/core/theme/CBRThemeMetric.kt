package ru.fendatia.cbr.core.theme

/** Metrics of the SDK's theme that a host can set, by their names in the theme. */
object CBRThemeMetric {
    enum class TextAlignment(val value: String) {
        LEFT("left"),
        CENTER("center"),
        RIGHT("right"),
        NATURAL("natural"),
    }
}
