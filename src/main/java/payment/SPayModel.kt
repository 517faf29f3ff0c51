/*
 * Immutable holder of four required strings; data-class equality compares all four.
 */
package payment

data class SPayModel(
        val apiKey: String,
        val merchantLogin: String,
        val bankInvoiceId: String,
        val orderId: String
)
