package app.helpers

import java.math.BigDecimal

/**
 * Formats amounts that the server sends in minor units: the amount divided by its divider, then
 * the currency symbol.
 */
object StatusTextFormatter {

    fun format(amount: Int, divider: Int, currencySymbol: String): String {
        val value = BigDecimal(amount).divide(BigDecimal(divider.coerceAtLeast(1))).stripTrailingZeros().toPlainString()
        return "$value $currencySymbol"
    }
}
