/*
 * Wraps a project name and its list of events into one request body for kotlinx.serialization.
 */
package analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.analytics.updated.network.model.EventsPackRequest")
internal class AnalyticsRequestDto(
    private val project: String,
    private val events: List<AnalyticsEventDto>,
)
