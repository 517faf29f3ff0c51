/*
 * A BaseHolder carrying one phone number string, compared by value.
 */
package app.payment

data class StartWebAuthorizationWithPhoneNumber(val number: String) : BaseHolder()
