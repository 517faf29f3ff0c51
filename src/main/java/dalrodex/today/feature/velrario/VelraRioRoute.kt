/*
 * Navigation route whose six serializable fields carry the sheet's launch parameters, with ids and
 * codes allowed to be null.
 */
package dalrodex.today.feature.velrario

import kotlinx.serialization.Serializable

@Serializable
internal class VelraRioRoute(
    val flow: String,
    val orderId: String?,
    val promoCodeId: String?,
    val code: String?,
    val appliedPromoCode: String?,
    val showSuccessHeader: Boolean,
)
