package app.payment

/**
 * Parent of the states of a one-time-password confirmation, built with the phone the code went to.
 */
abstract class BaseCardInfo(phone: String? = null)
