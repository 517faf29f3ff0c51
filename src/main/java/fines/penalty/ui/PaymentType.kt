/*
 * UI copy of the payment kind, mapped one-to-one by PenaltyUiMapper.
 */
package fines.penalty.ui

internal enum class PaymentType {
    UNDEFINED, SINGLE, INSTALLMENT
}
