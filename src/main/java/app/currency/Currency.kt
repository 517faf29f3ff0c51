/*
 * Holds a currency's code, divider and symbol, with a ruble constant.
 */
package app.currency

data class Currency(
    val code: String?,
    val divider: Int?,
    val symbol: String?,
) {
    companion object {
        val RUBLE = Currency("", 100, "\u20bd")
    }
}
