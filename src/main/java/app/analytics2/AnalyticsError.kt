package app.analytics2

/**
 * Fields lack @SerializedName names, so serialized keys follow the property names.
 */
class AnalyticsError(
    private val code: String?,
    private val description: String?,
) {
}
