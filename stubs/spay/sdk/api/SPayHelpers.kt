// Stand-in for the payment SDK's public API (spay.sdk.api), which no registry serves: the helper
// payment ways; tag is the type that the server's banners carry.
package spay.sdk.api

enum class SPayHelpers(val tag: String) {
    SBP("SBP"),
    CREDIT_CARD("CREDIT_CARD"),
    DEBIT_CARD("DEBIT_CARD"),
    BNPL("BNPL"),
}
