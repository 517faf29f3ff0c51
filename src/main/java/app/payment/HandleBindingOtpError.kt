/*
 * Message subclass carrying an ErrorEntity as errorResponse, which data-class equality compares.
 */
package app.payment

import spay.sdk.domain.model.response.ErrorEntity

internal data class HandleBindingOtpError(
    val errorResponse: ErrorEntity
) : Message()
