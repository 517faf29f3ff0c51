/*
 * Immutable pair of two required, non-null string identifiers; equality compares both.
 */
package payment

data class BindSPayCardDetails(
        val sbolBankInvoiceId: String,
        val orderNumber: String
)
