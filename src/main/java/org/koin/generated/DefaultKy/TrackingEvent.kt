package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

/** An analytics event of the ID SDK: a name, the session it belongs to and its parameters. */
@Serializable
sealed interface TrackingEvent {
    val eventName: String get() = ""
    val sessionId: String get() = ""
    val parameters: Map<*, *> get() = emptyMap<String, String>()
}
