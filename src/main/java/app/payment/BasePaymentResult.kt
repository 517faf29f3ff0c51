package app.payment

/**
 * Parent of the payment results that a screen holds.
 */
abstract class BasePaymentResult
