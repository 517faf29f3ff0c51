/*
 * Describes the refuel-state JSON that kotlinx.serialization decodes for the current order. When a
 * key is missing, its default applies: no screen meta, status UNDEFINED, no page URL and a minimum
 * fuel amount of 0. The explicit SerialName on each class sets its serial name, so it does not
 * depend on the Kotlin package.
 */
package app.refuel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The server's refuel state for the current order: how the car may be refuelled, the partner's page
 * and the screen texts.
 */
@Serializable
@SerialName("dalrodex.today.data.refuel.network.model.RefuelDataResponse")
data class RefuelDataResponse(
    @SerialName("screen_meta") val screenMeta: ScreenMeta? = null,
    @SerialName("status") val status: Status = Status.UNDEFINED,
    @SerialName("webview_url") val webViewUrl: String? = null,
    @SerialName("min_fuel_amount") val minFuelAmount: Int = 0,
) {
    /**
     * Decoding fails if any of the five fields without a default is missing. The action URL may be
     * absent, and deeplinks may be absent, which gives an empty list.
     */
    @Serializable
    @SerialName("dalrodex.today.data.refuel.network.model.RefuelDataResponse.ScreenMeta")
    data class ScreenMeta(
        @SerialName("img_url") val imgUrl: String,
        @SerialName("name") val name: String,
        @SerialName("description") val description: String,
        @SerialName("button_text") val buttonText: String,
        @SerialName("button_background") val buttonBackground: String,
        @SerialName("button_action_url") val buttonActionUrl: String? = null,
        @SerialName("deeplinks") val deeplinks: List<Deeplink> = emptyList(),
    ) {
        /**
         * Both fields are required, so an entry missing either one fails decoding.
         */
        @Serializable
        @SerialName("dalrodex.today.data.refuel.network.model.RefuelDataResponse.ScreenMeta.Deeplink")
        data class Deeplink(
            @SerialName("link") val link: String,
            @SerialName("text") val text: String,
        )
    }

    /**
     * Each constant is matched by its SerialName string. A missing status key becomes UNDEFINED
     * through the default in RefuelDataResponse.
     */
    @Serializable
    enum class Status {
        @SerialName("proil") PROIL,
        @SerialName("prohibited") PROHIBITED,
        @SerialName("check") CHECK,
        @SerialName("undefined") UNDEFINED,
    }
}
