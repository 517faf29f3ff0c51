/*
 * Payment option of a fine, giving a single or installment type and its availability, while date
 * is parsed but has no getter.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

class PaymentDetails {
    @SerializedName("type")
    private var type: PaymentType? = null

    @SerializedName("is_available")
    private var available: Boolean? = null

    @SerializedName("date")
    private var date: String? = null
    fun getType(): PaymentType? {
        return type
    }
    fun getAvailable(): Boolean? {
        return available
    }
}
