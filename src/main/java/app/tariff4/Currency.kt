/*
 * Currency settings where code, divider and symbol may each be null.
 */
package app.tariff4

data class Currency(val currencyCode: String?, val currencyDivider: Int?,
                    val currencySymbol: String?)
