/*
 * Holds nullable price, discountedPrice, type and info; the nested Info requires both title and
 * text.
 */
package app.tariff4

import money.Money

data class Price(val price: Money?, val discountedPrice: Money?, val type: String?,
                 val info: Info?) {
    data class Info(val title: String, val text: String)
}
