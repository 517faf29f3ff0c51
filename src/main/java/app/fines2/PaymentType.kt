/*
 * How a fine is paid, stored in FinesPenaltyDetailsModel.paymentType.
 */
package app.fines2

enum class PaymentType {
    UNDEFINED,
    SINGLE,
    INSTALLMENT,
}
