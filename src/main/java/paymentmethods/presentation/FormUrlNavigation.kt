/*
 * Navigation event carrying the card-binding form URL that the view model posts.
 */
package paymentmethods.presentation

class FormUrlNavigation(val formUrl: String) : PaymentEvent()
