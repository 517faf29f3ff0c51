/*
 * Closed base for the one-off payment events sent through navigationEvents.
 */
package paymentmethods.presentation

sealed class PaymentEvent
