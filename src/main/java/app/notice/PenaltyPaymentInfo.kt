package app.notice

import com.google.gson.annotations.SerializedName

/**
 * Setters are private, so values come only from Gson filling the fields by reflection; every field
 * stays null when its key is missing.
 */
class PenaltyPaymentInfo {

    /** Идентификатор расписания */
    @SerializedName("schedule_id")
    var scheduleId: String? = null
        private set

    /** Сумма к оплате */
    @SerializedName("amount")
    var amount: Long? = null
        private set

    /** Можно ли его оплатить */
    @SerializedName("is_can_be_paid")
    var canBePaid: Boolean? = null
        private set

    /** Время платежа */
    @SerializedName("payment_time")
    var paymentTime: String? = null
        private set

    /** Deadline до оплаты */
    @SerializedName("deadline")
    var deadline: String? = null
        private set

    /** Код статуса */
    @SerializedName("status_code")
    var statusCode: ScheduleStatusCode? = null
        private set
}
