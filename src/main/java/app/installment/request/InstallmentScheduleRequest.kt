/*
 * Request body naming one schedule entry within an installment, which Gson serializes with
 * snake_case keys.
 */
package app.installment.request

import com.google.gson.annotations.SerializedName

data class InstallmentScheduleRequest(
    @SerializedName("installment_id")
    val installmentId: String,
    @SerializedName("schedule_id")
    val scheduleId: String
)
