/*
 * Request body holding one installment id, which Gson serializes under the key installment_id.
 */
package app.installment.request

import com.google.gson.annotations.SerializedName

data class InstallmentIdRequest(
    @SerializedName("installment_id")
    val installmentId: String
)
