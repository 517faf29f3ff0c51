package app.analytics2

import yg.c_2

/**
 * Only the event name is sent; it carries no screen info.
 */
class NamedEvent(
    @c_2("event_name") val eventName: String,
)
