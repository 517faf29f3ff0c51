package app.payment

/**
 * A setting of the payment screens.
 */
interface Config
