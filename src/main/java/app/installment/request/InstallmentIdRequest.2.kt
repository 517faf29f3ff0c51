package app.installment.request

import com.google.gson.annotations.SerializedName

/**
 * Request body carrying one installment id under the key "installment_id".
 */
class InstallmentIdRequest(
    @SerializedName("installment_id")
    private val installmentId: String,
)
