/*
 * Holds the text describing a failed confirmation, as card-info state.
 */
package app.payment

internal data class ConfirmValidationError(val description: TextSpec) : BaseCardInfo()
