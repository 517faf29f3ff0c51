package app.mellevio

import com.google.gson.annotations.SerializedName

/** Источник для reverse-геокодирования. Передаётся в запрос geo/reverse параметром source. */
enum class LocationSource {
    /** Источник — fix-tariff. */
    @SerializedName("fix_tariff")
    FIX_TARIFF,
    /** Источник — избранная точка. */
    @SerializedName("favorite_location")
    FAVORITE_LOCATION,
    /** Источник — конечная точка заказа. */
    @SerializedName("order_finish_location")
    ORDER_FINISH_LOCATION,
}
