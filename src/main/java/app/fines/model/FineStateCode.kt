/*
 * Fine lifecycle states mapped from snake_case JSON strings, covering dispute outcomes, payment
 * stages, cancellation and debt.
 */
package app.fines.model

import com.google.gson.annotations.SerializedName

enum class FineStateCode {
    /**
     * Gson matches on these SerializedName strings, so renaming a constant keeps the wire format
     * while editing a string changes it.
     */
    @SerializedName("new")
    NEW,

    @SerializedName("waiting_for_dispute")
    WAITING_FOR_DISPUTE,

    @SerializedName("disputing")
    DISPUTING,

    @SerializedName("dispute_failed")
    DISPUTE_FAILED,

    @SerializedName("dispute_success")
    DISPUTE_SUCCESS,

    @SerializedName("waiting_for_payment")
    WAITING_FOR_PAYMENT,

    @SerializedName("payment_success")
    PAYMENT_SUCCESS,

    @SerializedName("canceled")
    CANCELED,

    @SerializedName("in_payment")
    IN_PAYMENT,

    @SerializedName("payment_in_debt")
    PAYMENT_IN_DEBT
}
