/*
 * Car-search event: a screen name plus an optional searched number, a found CarInfo and a
 * request-result car id, each nested under its JSON key.
 */
package app.analytics2

import analyticsdata.CarInfo
import com.google.gson.annotations.SerializedName

class CarSearchEvent(
    info: String,
    @SerializedName("search_car") private val searchCar: CarNumber? = null,
    @SerializedName("car") private val car: CarInfo? = null,
    @SerializedName("request_result") private val requestResult: CarRequest? = null,
) : AnalyticsEvent(ScreenInfo(info)) {

    class CarRequest(
        @SerializedName("car_id") private val carId: String?
    )

    class CarNumber(
        @SerializedName("number") private val number: String
    )
}
