/*
 * Payment status with a title and details text, as Gson parses it from one JSON object.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

class StatusMessage {
    @SerializedName("status")
    private var status: PaymentStatus? = null

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("details")
    private var details: String? = null
    fun getDetails(): String? {
        return details
    }
    fun getStatus(): PaymentStatus? {
        return status
    }
    fun getTitle(): String? {
        return title
    }
}
