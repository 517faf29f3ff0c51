/*
 * Wraps the fine and payment identifier pair for one payment.
 */
package app.fines2

class FinePayment(
    val payment: FinePaymentIds,
) {
    class FinePaymentIds(
        val fineId: String,
        val paymentId: String,
    )
}
