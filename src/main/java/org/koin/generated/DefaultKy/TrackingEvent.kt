package org.koin.generated.DefaultKy

/** An analytics event of the ID SDK: a name, the session it belongs to and its parameters. */
interface TrackingEvent {
    val eventName: String get() = ""
    val sessionId: String get() = ""
    val parameters: Map<*, *> get() = emptyMap<String, String>()
}
