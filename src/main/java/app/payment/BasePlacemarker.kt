package app.payment

/**
 * Parent of the fallback states of the order screen.
 */
abstract class BasePlacemarker
