/*
 * Serializable route that carries a car id, plus optional tariff and offer ids, to the failed
 * screen.
 */
package app.fenvelix.nav

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.feature.fenvelix.FenvelixFailedRoute")
class FenvelixFailedRoute(
    val carId: String,
    val tariffId: String?,
    val offerId: String?
)
