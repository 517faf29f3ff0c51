/*
 * Feature state holding a subtitle string and the ErrorEntity it describes.
 */
package app.payment

import spay.sdk.domain.model.response.ErrorEntity

internal data class PayBindingError(val subtitle: String, val error: ErrorEntity) : BaseFeature()
