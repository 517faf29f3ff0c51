/*
 * Route that carries a phone number; as a data class it compares by that number.
 */
package app.payment

data class HandleWebViewAuthorizationWithPhoneNumber(val number: String) : BaseRoute()
