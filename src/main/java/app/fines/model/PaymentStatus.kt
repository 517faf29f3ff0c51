/*
 * Payment outcomes read from JSON, where unknown is an explicit value separate from the null Gson
 * gives for unmatched strings.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

enum class PaymentStatus {
    @SerializedName("waiting_for_payment")
    WAITING_FOR_PAYMENT,

    @SerializedName("payment_failed")
    PAYMENT_FAILED,

    @SerializedName("payment_success")
    PAYMENT_SUCCESS,

    @SerializedName("unknown")
    UNKNOWN
}
