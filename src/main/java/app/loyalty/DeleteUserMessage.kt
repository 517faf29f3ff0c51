/*
 * Holds one required text string as an immutable value with data-class equality.
 */
package app.loyalty

data class DeleteUserMessage(
    val text: String
)
