/*
 * Gson model for a message from the web page: an event name plus its optional parameters.
 */
package dalrodex.today.refuel.presentation.proilwebview

import com.google.gson.annotations.SerializedName

internal class WebViewEvent {

    @SerializedName("event")
    val event: String? = null

    @SerializedName("params")
    val params: WebViewParams? = null
}
