/*
 * Gson-mapped payment status of one installment; Gson writes the fields by reflection despite the
 * private setter, and paid stays null when is_paid is absent.
 */
package app.installment

import com.google.gson.annotations.SerializedName

class InstallmentPaymentStatus {
    @SerializedName("installment_id")
    private var installmentId: String? = null

    @SerializedName("is_paid")
    var paid: Boolean? = null
        private set
}
