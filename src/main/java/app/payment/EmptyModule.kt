package app.payment

/**
 * A module of the payment SDK's object graph; its factories are handed it but read nothing from it.
 */
class EmptyModule
