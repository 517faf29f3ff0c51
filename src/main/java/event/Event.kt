/*
 * Immutable record of one named event with its payload, metadata, timestamp and session id.
 */
package event

data class Event(
    val id: String,
    val eventName: String,
    val payload: Map<String, Any?>,
    val time: Long,
    val sessionId: String,
    val meta: Map<String, Any?>
)
