package app.analytics2

/**
 * Fields carry no @SerializedName, so serialized keys follow the property names.
 */
class AnalyticsError(
    private val code: String?,
    private val description: String?,
) {
}
