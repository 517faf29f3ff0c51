package app.payment

/**
 * The mode in which the card selection screen is shown.
 */
interface ScreenContract
