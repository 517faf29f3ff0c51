/*
 * One scheduled installment payment with status, display values and flags.
 */
package app.fines2


/**
 * Every field has a default, so it builds with no arguments; the Int pairs and chipsColor default
 * to zero.
 */
class PaymentScheduleItem(
    val scheduleId: String = "",
    val amount: String = "",
    val isCanBePaid: Boolean = false,
    val paymentTime: String = "",
    val deadline: String = "",
    val statusCode: ScheduleStatusCode = ScheduleStatusCode.SCHEDULE_POINT_STATUS_CODE_UNKNOWN,
    val badgeColors: Pair<Int, Int> = Pair(0, 0),
    val paymentStatusTextAndColor: Pair<Int, Int> = Pair(0, 0),
    val isProcessingOrPaid: Boolean = false,
    val isDebt: Boolean = false,
    val chipsWeight: Float = 0f,
    val chipsColor: Int = 0,
)
