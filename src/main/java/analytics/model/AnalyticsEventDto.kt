/*
 * Describes one analytics event for kotlinx.serialization; the event_name and session_id keys use
 * snake_case.
 */
package analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The class-level SerialName sets this type's name for polymorphic encoding; only id may be null.
 */
@Serializable
@SerialName("dalrodex.today.data.analytics.updated.network.model.EventRequest")
internal class AnalyticsEventDto(
    private val id: String?,
    @SerialName("event_name")
    private val eventName: String,
    private val payload: JsonObject,
    private val time: Long,
    @SerialName("session_id")
    private val sessionId: String,
    private val meta: JsonObject,
)
