package app.payment

/**
 * Parent of the session routes of a payment screen.
 */
abstract class BaseSessionRoute
