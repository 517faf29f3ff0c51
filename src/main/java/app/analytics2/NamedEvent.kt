/*
 * Standalone payload holding an event name; it is not an AnalyticsEvent subclass.
 */
package app.analytics2

import com.google.gson.annotations.SerializedName

class NamedEvent(
    @SerializedName("event_name") val eventName: String,
)
