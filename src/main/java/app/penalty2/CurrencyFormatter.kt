/*
 * Formats an integer as a ruble amount in the default locale by dividing it by the given divisor,
 * and drops fraction digits when the division is exact.
 */
package app.penalty2

import android.icu.text.NumberFormat
import android.icu.util.Currency
import java.math.BigDecimal

fun Int.formatRubles(centsInRubles: Int): String {
    return formatToRublesWithCents(
        centsInRubles = this,
        cents = centsInRubles
    )
}

private fun formatToRublesWithCents(
    centsInRubles: Int,
    cents: Int
): String {
    return (NumberFormat.getCurrencyInstance().apply {
        currency = Currency.getInstance("RUB")
        // For receiver 150 and divisor 100, 150 % 100 = 50, so two digits show 1.50. For 200, the
        // result is 2 with none. The divisor must be non-zero.
        minimumFractionDigits = if (centsInRubles % cents == 0) 0 else 2
    }).format(BigDecimal(centsInRubles).divide(BigDecimal(cents)))
}
