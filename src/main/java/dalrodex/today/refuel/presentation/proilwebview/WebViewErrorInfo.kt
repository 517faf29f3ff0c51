/*
 * Gson model for an error reported by the web page: a code and a description, each null when the
 * JSON omits it.
 */
package dalrodex.today.refuel.presentation.proilwebview

import com.google.gson.annotations.SerializedName

internal class WebViewErrorInfo {

    @SerializedName("code")
    val code: String? = null

    @SerializedName("description")
    val description: String? = null
}
