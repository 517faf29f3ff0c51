package app.payment

/**
 * Parent of the payment SDK's actions.
 */
abstract class BaseAction
