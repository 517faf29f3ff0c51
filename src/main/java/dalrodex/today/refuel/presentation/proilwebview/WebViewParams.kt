/*
 * Gson fills these fields by reflection, so each one stays null whenever the JSON omits its key.
 * Of them, trackWebViewEventOnMain reads eventName, eventNameScreen and refuel.
 */
package dalrodex.today.refuel.presentation.proilwebview

import com.google.gson.annotations.SerializedName

/**
 * Опциональные поля параметров события.
 */
internal class WebViewParams {

    @SerializedName("url")
    val url: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("body")
    val body: String? = null

    @SerializedName("button")
    val button: String? = null

    @SerializedName("shouldClose")
    val shouldClose: Boolean? = null

    @SerializedName("eventName")
    val eventName: String? = null

    @SerializedName("eventNameId")
    val eventNameId: String? = null

    @SerializedName("eventNameScreen")
    val eventNameScreen: String? = null

    /**
     * This nested JSON object is parsed into ProilLocationPayload and handed to the tracker as
     * refuel.
     */
    @SerializedName("refuel")
    val refuel: ProilLocationPayload? = null
}
