package helpers

import app.currency.Currency
import app.helpers.StatusTextFormatter

/** An amount in the currency's minor units, divided by its divider, with its symbol ("125.5 ₽"). */
fun formatPrice(amount: Int, currency: Currency): String =
    StatusTextFormatter.formatPrice(amount, currency.divider ?: 1, currency.symbol)
