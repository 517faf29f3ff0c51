package app.helpers

import android.content.Context
import dalrodex.today.R
import app.tariff5.Price
import helpers.PriceFormatter
import helpers.TimeFormatter
import java.math.BigDecimal

/**
 * Formats amounts that the server sends in minor units: the amount divided by its divider, then
 * the currency symbol; and the status panel's times, given in seconds.
 */
object StatusTextFormatter {

    fun format(amount: Int, divider: Int, currencySymbol: String): String {
        return "${formatPrice(amount, divider)} $currencySymbol"
    }

    /** The amount divided by its divider, without trailing zeros: 12550 with 100 gives "125.5". */
    @JvmStatic
    fun formatPrice(amount: Int, divider: Int): String =
        BigDecimal(amount).divide(BigDecimal(divider.coerceAtLeast(1))).stripTrailingZeros().toPlainString()

    /** A total in kopecks as whole roubles, the number beside [formatCurrency]'s word. */
    @JvmStatic
    fun formatAmount(kopecks: Int): String = (kopecks / 100).toString()

    /** The currency's word for the total in kopecks [kopecks] ("rouble" or "roubles"). */
    @JvmStatic
    fun formatCurrency(kopecks: Int, context: Context): String =
        context.resources.getQuantityString(R.plurals.status_roubles, kopecks / 100)

    /** Seconds left as a countdown below an hour: "m:ss" (the countdowns' [TimeFormatter]). */
    @JvmStatic
    fun formatMinutes(seconds: Int): String = TimeFormatter.format(seconds * 1000L)

    /** Seconds left as a countdown from an hour on: "h:mm:ss" (the countdowns' [TimeFormatter]). */
    @JvmStatic
    fun formatHours(seconds: Int): String = TimeFormatter.format(seconds * 1000L)

    /** Seconds as hours and minutes in words ("1 h 5 min"), or minutes alone below an hour. */
    @JvmStatic
    fun formatDuration(seconds: Int, context: Context): String {
        val minutes = seconds / 60
        return if (minutes >= 60) context.getString(R.string.status_hours_minutes, minutes / 60, minutes % 60)
        else context.getString(R.string.status_minutes, minutes)
    }

    /** The package's time left, in seconds, as [formatDuration] words. */
    @JvmStatic
    fun formatRemaining(seconds: Int, context: Context): String = formatDuration(seconds, context)

    /** The amount divided by its divider, then the currency's symbol when there is one ("125.5 ₽"). */
    @JvmStatic
    fun formatPrice(amount: Int, divider: Int, symbol: String?): String =
        listOfNotNull(formatPrice(amount, divider), symbol).joinToString(" ")

    /** Seconds as a countdown: "m:ss" below an hour, "h:mm:ss" from an hour on (the order's package sheet). */
    @JvmStatic
    fun formatDuration(seconds: Int): String = if (seconds >= 3600) formatHours(seconds) else formatMinutes(seconds)

    /** The package's time left, in seconds, as [formatDuration] gives it. */
    @JvmStatic
    fun formatTimeLeft(seconds: Int): String = formatDuration(seconds)

    /** The package's overrun: its time, then its cost. */
    @JvmStatic
    fun formatOverrun(seconds: Int, cost: Int, divider: Int, symbol: String?): String =
        "${formatDuration(seconds)} · ${formatPrice(cost, divider, symbol)}"

    /** A tariff's rate as the order's sheets show prices ([PriceFormatter.format]). */
    @JvmStatic
    fun formatRate(price: Price?, context: Context?): String = PriceFormatter.format(price, context)
}
