package clickstream

/**
 * One clickstream event as the app logs it: its id, category, action, the screen path and its
 * parameters. `app.analytics.ClickstreamEventMapper` turns it into the pipeline's [events.Event].
 */
data class ClickstreamEvent(
    val eventId: String,
    val eventCategory: String?,
    val eventAction: String?,
    val eventPath: String?,
    val parameters: Map<String, String?> = emptyMap(),
)
