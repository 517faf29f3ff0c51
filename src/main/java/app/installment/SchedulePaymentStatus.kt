/*
 * Gson-mapped paid flag for one schedule entry; paid stays null when is_paid is missing from the
 * JSON.
 */
package app.installment

import com.google.gson.annotations.SerializedName

class SchedulePaymentStatus {
    @SerializedName("schedule_id")
    private var scheduleId: String? = null

    @SerializedName("is_paid")
    var paid: Boolean? = null
        private set
}
