/*
 * Gson-mapped installment plan reply extending BaseResponse, holding the plan's identity, whether
 * it can be paid, its amount and a schedule of PenaltyPaymentInfo. Every field is nullable and
 * stays null when its key is missing; only Gson's reflection writes them, since the setters are
 * private.
 */
package app.installment

import app.notice.PenaltyPaymentInfo
import com.google.gson.annotations.SerializedName
import dalrodex.today.api.response.BaseResponse

class InstallmentPlanResponse : BaseResponse() {
    @SerializedName("installment_id")
    var installmentId: String? = null
        private set

    @SerializedName("is_installment_can_be_paid")
    var canBePaid: Boolean? = null
        private set

    @SerializedName("amount")
    var amount: Long? = null
        private set

    @SerializedName("schedule")
    var schedule: List<PenaltyPaymentInfo>? = null
        private set
}
