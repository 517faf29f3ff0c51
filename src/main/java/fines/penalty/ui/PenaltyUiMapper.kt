/*
 * Converts the app.fines2 penalty details model into FinesPenaltyDetailsUiModel. toUiModel is the
 * entry point: it copies plain fields, turns ISO date strings into local display text, maps the
 * domain enums onto the UI enums, and turns amount and event items into list rows whose values are
 * formatted as dates, money or raw text. Row fonts come from the injected ColorResolver and state
 * icons from DrawableResources. Unparseable dates become empty strings instead of errors.
 */
package fines.penalty.ui

import app.designsystem.ColorResolver
import app.designsystem.DrawableResources
import app.fines2.FineAmountKind
import app.fines2.FineState
import app.fines2.FinesPenaltyDetailsModel
import app.fines2.FinesPenaltyListItem
import app.helpers.StatusTextFormatter
import dalrodex.today.R

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

internal class PenaltyUiMapper(
    private val designSystem: ColorResolver
) {

    /**
     * Parses a zone-bearing ISO-8601 date-time, converts it to the device's default zone and
     * formats it with pattern; only DateTimeParseException is caught, and a bad string yields an
     * empty result.
     */
    private fun formatDate(date: String, pattern: String): String {
        return try {
            val time = ZonedDateTime.parse(date)
            time.format(DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()))
        } catch (error: DateTimeParseException) {
            ""
        }
    }

    private fun formatDateTime(date: String): String {
        return formatDate(date, "dd.MM.yy, HH:mm")
    }

    private fun getTitleResource(type: FineAmountKind): Int {
        return when (type) {
            FineAmountKind.AMOUNT -> R.string.fines_amount
            FineAmountKind.COMMISSION -> R.string.fines_commission
            FineAmountKind.TOTAL_AMOUNT -> R.string.fines_total_amount
            FineAmountKind.PENALTY_CREATE_DATE -> R.string.fines_create_date
            FineAmountKind.PENALTY_DISPUTE_DATE -> R.string.fines_dispute_date
            FineAmountKind.PENALTY_PAYMENT_DATE -> R.string.fines_payment_date
        }
    }

    /**
     * True for every type except OFFER, UNDEFINED included; this feeds isGbddType.
     */
    private fun isNotOffer(penalty: app.fines2.PenaltyType): Boolean {
        return penalty != app.fines2.PenaltyType.OFFER
    }

    /**
     * Order matters: isDate is checked first, so date items never reach the numeric test. Only
     * strings that parse as Int are formatted as money, so "1500" goes to formatMoney, while
     * "15.00" or a number beyond Int range is shown unchanged.
     */
    private fun formatItemValue(item: FinesPenaltyListItem): String {
        return when {
            item.isDate -> formatDateTime(item.value)
            item.value.toIntOrNull() != null -> formatMoney(item.value.toInt())
            else -> item.value
        }
    }

    /**
     * Serves both the amount and the events lists; the resource title is set only when typeV1 is
     * present, and the adapter then shows it instead of title.
     */
    private fun toItemList(items: List<FinesPenaltyListItem>): List<FinesPenaltyListUiItem> {
        return items.map {
            FinesPenaltyListUiItem(
                title = it.title,
                titleV1 = it.typeV1?.let { type -> getTitleResource(type) },
                value = formatItemValue(it),
                style = designSystem.resolveFont(it.style)
            )
        }
    }

    private fun toPaymentType(paymentType: app.fines2.PaymentType): PaymentType {
        return when (paymentType) {
            app.fines2.PaymentType.UNDEFINED -> PaymentType.UNDEFINED
            app.fines2.PaymentType.SINGLE -> PaymentType.SINGLE
            app.fines2.PaymentType.INSTALLMENT -> PaymentType.INSTALLMENT
        }
    }

    private fun toPenaltyType(penaltyType: app.fines2.PenaltyType): PenaltyType {
        return when (penaltyType) {
            app.fines2.PenaltyType.UNDEFINED -> PenaltyType.UNDEFINED
            app.fines2.PenaltyType.TRAFFIC -> PenaltyType.TRAFFIC
            app.fines2.PenaltyType.OFFER -> PenaltyType.OFFER
            app.fines2.PenaltyType.ACCIDENT -> PenaltyType.ACCIDENT
        }
    }

    /**
     * Groups fine states into four icons; any state not named here falls through to stateDefault.
     */
    fun getStateResource(state: FineState): Int {
        return when (state) {
            FineState.ACTIVE, FineState.DISPUTED,
            FineState.NEW, FineState.WAITING_FOR_DISPUTE, FineState.DISPUTE_FAILED,
            FineState.WAITING_FOR_PAYMENT, FineState.PAYMENT_IN_DEBT ->
                DrawableResources.stateActive
            FineState.CHARGED, FineState.PAYMENT_SUCCESS -> DrawableResources.stateCompleted
            FineState.IN_REVIEW, FineState.DISPUTING -> DrawableResources.stateInReview
            else -> DrawableResources.stateDefault
        }
    }

    /**
     * LLLL gives the stand-alone month name in the default locale; the input must parse as an
     * Instant, and any exception yields an empty string.
     */
    fun formatMonthYear(date: String): String {
        return try {
            SimpleDateFormat("LLLL, yyyy", Locale.getDefault())
                .format(Instant.parse(date).toEpochMilli())
        } catch (error: Exception) {
            ""
        }
    }

    /**
     * Formatting is fully delegated to StatusTextFormatter, which gets 100 and the ruble sign
     * along with the value.
     */
    fun formatMoney(money: Int): String {
        return StatusTextFormatter.format(money, 100, "₽")
    }

    /**
     * Adds the full weekday name and capitalises its first letter, because some locales give
     * weekday names in lower case; an empty result from a bad date passes through unchanged.
     */
    fun formatWeekDateTime(date: String): String {
        return formatDate(date, "EEEE, dd.MM.yy, HH:mm").replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }

    /**
     * Order dates get the weekday format, while the penalty date uses the shorter one.
     */
    fun toUiModel(model: FinesPenaltyDetailsModel): FinesPenaltyDetailsUiModel {
        return FinesPenaltyDetailsUiModel(
            id = model.id,
            carModel = model.carModel,
            carNumber = model.carNumber,
            carImage = model.carImage,
            orderStartDate = formatWeekDateTime(model.orderStartDate),
            orderEndDate = formatWeekDateTime(model.orderEndDate),
            penaltyTitle = model.penaltyTitle,
            penaltyDescription = model.penaltyDescription,
            penaltyDate = formatDateTime(model.penaltyDate),
            penaltyType = toPenaltyType(model.penaltyType),
            penaltyImageUrls = model.penaltyImageUrls,
            amount = toItemList(model.amount),
            stateTypeResource = getStateResource(model.stateType),
            stateTitle = model.stateTitle,
            events = toItemList(model.events),
            bottomText = model.bottomText,
            paymentType = toPaymentType(model.paymentType),
            canBePayed = model.canBePayed,
            canBeDisputed = model.canBeDisputed,
            isGbddType = isNotOffer(model.penaltyType)
        )
    }
}
