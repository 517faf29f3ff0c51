/*
 * Holds a description and a phone number as a BaseCardInfo value.
 */
package app.payment

data class ConfirmCodeLifetimeExpired(val description: TextSpec, val phone: String) : BaseCardInfo()
