/*
 * Payment states held in FineStatusInfo.status.
 */
package app.fines2

enum class PaymentStatus {
    WAITING_FOR_PAYMENT,
    PAYMENT_FAILED,
    PAYMENT_SUCCESS,
    UNKNOWN
}
