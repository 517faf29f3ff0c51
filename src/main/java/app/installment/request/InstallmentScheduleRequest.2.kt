package app.installment.request

import com.google.gson.annotations.SerializedName

/**
 * Request body carrying the installment id and the schedule id under their wire keys.
 */
class InstallmentScheduleRequest(
    @SerializedName("installment_id")
    private val installmentId: String,
    @SerializedName("schedule_id")
    private val scheduleId: String,
)
