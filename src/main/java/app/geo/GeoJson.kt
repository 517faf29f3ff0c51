package app.geo

/**
 * Carries a GeoJson string plus an initial flag that defaults to false.
 */
data class GeoJson(
    /**
     * Json value in GeoJson format.
     */
    val value: String,
    val initial: Boolean = false,
)
