/*
 * Route that pairs a card-info state with a timer value held as a Long.
 */
package app.payment

internal data class OneTimePassword(val state: BaseCardInfo, val timerTime: Long) : BaseRoute()
