package eventinfo

import app.analytics2.AnalyticsError
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsOrder
import app.analytics2.CarAnalyticsData
import app.analytics2.ScreenInfo
import com.google.gson.annotations.SerializedName

/**
 * An event's payload: the screen it happened on, with the car, the order and the error when known.
 */
class AnalyticsEventInfo(
    screenInfo: String,
    @SerializedName("car") private val car: CarAnalyticsData? = null,
    @SerializedName("order") private val order: AnalyticsOrder? = null,
    @SerializedName("error") private val error: AnalyticsError? = null,
) : AnalyticsEvent(ScreenInfo(screenInfo))
