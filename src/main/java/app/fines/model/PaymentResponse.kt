/*
 * Gson wrapper around one PaymentInfo object, which carries a payment id and the id of the fine it
 * belongs to.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

class PaymentResponse {
    @SerializedName("payment")
    private var payment: PaymentInfo? = null
    class PaymentInfo {
        @SerializedName("fine_id")
        private var fineId: String? = null

        @SerializedName("id")
        private var id: String? = null
        fun getId(): String? {
            return id
        }
        fun getFineId(): String? {
            return fineId
        }
    }
    fun getPayment(): PaymentInfo? {
        return payment
    }
}
