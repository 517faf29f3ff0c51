package app.payment

/**
 * A payload that the payment web page reports to its listener.
 */
interface EventPayload
