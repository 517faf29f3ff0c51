/*
 * Pairs a PaymentStatus with a title and optional details text.
 */
package app.fines2

class FineStatusInfo(
    val status: PaymentStatus,
    val title: String,
    val details: String?,
)
