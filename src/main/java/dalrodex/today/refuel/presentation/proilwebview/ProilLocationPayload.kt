/*
 * Holds a location report mapped by Gson: each property binds to the JSON key named in its
 * @SerializedName, so property names can differ from the wire keys, and any key absent from the
 * JSON leaves its property null.
 */
package dalrodex.today.refuel.presentation.proilwebview

import com.google.gson.annotations.SerializedName

internal class ProilLocationPayload {
    @SerializedName("partner_name")
    var partnerName: String? = null

    @SerializedName("flow_name")
    var flowName: String? = null

    @SerializedName("vehicleLocation")
    var vehicleLocation: ProilLocation? = null

    @SerializedName("deviceLocation")
    var deviceLocation: ProilLocation? = null

    @SerializedName("webviewLocation")
    var webviewLocation: ProilLocation? = null

    @SerializedName("requestUserLocation")
    var requestUserLocation: ProilLocation? = null

    /**
     * Unlike the four location fields, this source is a plain string, not a ProilLocation.
     */
    @SerializedName("sourceLocation")
    var sourceLocation: String? = null

    @SerializedName("error")
    var error: WebViewErrorInfo? = null
}
