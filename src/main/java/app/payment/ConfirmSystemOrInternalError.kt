/*
 * A BaseCardInfo value whose only data is a description TextSpec.
 */
package app.payment

internal data class ConfirmSystemOrInternalError(
    val description: TextSpec
) : BaseCardInfo()
