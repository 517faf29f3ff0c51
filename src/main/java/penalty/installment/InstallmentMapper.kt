/*
 * Maps the instalment plan response into the plan sheet's models: missing ids become empty
 * strings, missing payable flags false, and a missing schedule an empty list. Each schedule
 * point's status picks one colour that its badge, chip and status text share, plus a status
 * string. Amounts go to StatusTextFormatter with 100 and the rouble sign; dates show as
 * day.month.year in the device's zone.
 */
package penalty.installment

import app.fines2.InstallmentPlan
import app.fines2.PaymentScheduleItem
import app.fines2.ScheduleStatusCode
import app.helpers.StatusTextFormatter
import app.installment.InstallmentPlanResponse
import app.notice.PenaltyPaymentInfo
import app.penalty2.TitledImage
import app.designsystem.DebtInfo
import dalrodex.today.R
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import payment.PaymentMethod

/**
 * The instalment plan's answer as the plan sheet shows it (`InstallmentPlanViewModel`'s
 * `toInstallmentPlan`/`toTitledImage`; no file held the mapper). Amounts are kopecks, shown as the
 * fines show theirs; each schedule point's badge, chip and status take the colours of its status.
 */
class InstallmentMapper(private val wrapper: DebtInfo) {

    fun toInstallmentPlan(response: InstallmentPlanResponse): InstallmentPlan {
        return InstallmentPlan(
            installmentId = response.installmentId.orEmpty(),
            amount = formatAmount(response.amount),
            isInstallmentCanBePaid = response.canBePaid ?: false,
            schedule = response.schedule.orEmpty().map { toScheduleItem(it) },
        )
    }

    /** The payment method as the penalty screens show a non-corporate card. */
    fun toTitledImage(method: PaymentMethod): TitledImage =
        TitledImage(
            if (method.sourceType == PaymentMethod.SourceType.CORPORATE) method.title
            else wrapper.getString(R.string.card_number_format, method.title),
            method.icon + wrapper.imageSuffix(),
        )

    private fun toScheduleItem(info: PenaltyPaymentInfo): PaymentScheduleItem {
        // The status is matched by enum name: a null code gives UNKNOWN, but a name that
        // ScheduleStatusCode lacks makes valueOf throw IllegalArgumentException.
        val status = info.statusCode?.let { ScheduleStatusCode.valueOf(it.name) }
            ?: ScheduleStatusCode.SCHEDULE_POINT_STATUS_CODE_UNKNOWN
        // PAID, PROCESSING and OVERDUE have their own colours; UNKNOWN and any other status fall
        // to the awaiting colour.
        val color = when (status) {
            ScheduleStatusCode.SCHEDULE_POINT_STATUS_CODE_PAID -> R.color.installment_paid
            ScheduleStatusCode.SCHEDULE_POINT_STATUS_CODE_PROCESSING -> R.color.installment_processing
            ScheduleStatusCode.SCHEDULE_POINT_STATUS_CODE_OVERDUE -> R.color.installment_overdue
            else -> R.color.installment_awaiting
        }
        val statusText = when (status) {
            ScheduleStatusCode.SCHEDULE_POINT_STATUS_CODE_PAID -> R.string.installment_status_paid
            ScheduleStatusCode.SCHEDULE_POINT_STATUS_CODE_PROCESSING -> R.string.installment_status_processing
            ScheduleStatusCode.SCHEDULE_POINT_STATUS_CODE_OVERDUE -> R.string.installment_status_overdue
            else -> R.string.installment_status_awaiting
        }
        // Both flags come from the same status: OVERDUE gives isDebt true and isProcessingOrPaid
        // false, and PAID gives the reverse.
        return PaymentScheduleItem(
            scheduleId = info.scheduleId.orEmpty(),
            amount = formatAmount(info.amount),
            isCanBePaid = info.canBePaid ?: false,
            paymentTime = formatDate(info.paymentTime),
            deadline = formatDate(info.deadline),
            statusCode = status,
            badgeColors = Pair(color, R.color.installment_badge_text),
            paymentStatusTextAndColor = Pair(statusText, color),
            isProcessingOrPaid = status == ScheduleStatusCode.SCHEDULE_POINT_STATUS_CODE_PAID ||
                status == ScheduleStatusCode.SCHEDULE_POINT_STATUS_CODE_PROCESSING,
            isDebt = status == ScheduleStatusCode.SCHEDULE_POINT_STATUS_CODE_OVERDUE,
            chipsColor = color,
        )
    }

    /**
     * The kopeck Long is narrowed to Int before formatting; a null amount gives an empty string
     * rather than a formatted zero.
     */
    private fun formatAmount(kopecks: Long?): String =
        kopecks?.let { StatusTextFormatter.format(it.toInt(), 100, "₽") }.orEmpty()

    // The fines' date form; a date that is not an ISO zoned date-time shows as it came.
    private fun formatDate(date: String?): String {
        date ?: return ""
        return try {
            // The formatter carries the system zone, so the instant is shown in the device's zone:
            // a time late in the UTC day can show as the next day in a zone east of UTC.
            ZonedDateTime.parse(date).format(DateTimeFormatter.ofPattern("dd.MM.yyyy").withZone(ZoneId.systemDefault()))
        } catch (error: DateTimeParseException) {
            // Only a DateTimeParseException lands here, and the raw text is shown unchanged.
            date
        }
    }
}
