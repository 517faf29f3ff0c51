// Stand-in for the payment SDK's public API (spay.sdk.api), which no registry serves: how a
// payment is identified.
package spay.sdk.api

enum class SPayMethod {
    WithBankInvoiceId,
}
