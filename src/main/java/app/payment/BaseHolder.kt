package app.payment

/**
 * Parent of the events that the payment screens' view-models handle.
 */
abstract class BaseHolder
