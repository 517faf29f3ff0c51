package app.analytics2

/**
 * Fields lack c_2 names, so serialized keys follow the property names.
 */
class AnalyticsError(
    private val code: String?,
    private val description: String?,
) {
}
