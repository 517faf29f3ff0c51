package app.payment

/**
 * Parent of the results that a payment screen shows.
 */
abstract class ScreenResult
