package helpers

import android.content.Context
import app.helpers.StatusTextFormatter
import app.tariff5.Price

/**
 * The order's tariff sheets' prices: a tariff price in kopecks (the discounted one when there is
 * one) as roubles with the currency's word, and an amount with its divider and symbol.
 */
object PriceFormatter {

    fun format(price: Price?, context: Context?): String {
        if (price == null || context == null) return ""
        val kopecks = price.discountedPrice ?: price.price
        return "${StatusTextFormatter.formatPrice(kopecks, 100)} ${StatusTextFormatter.formatCurrency(kopecks, context)}"
    }

    fun formatPercent(amount: Int, divider: Int, symbol: String?): String =
        StatusTextFormatter.formatPrice(amount, divider, symbol)
}
