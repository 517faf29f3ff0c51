/*
 * Serializable navigation route carrying a car id; the fixed SerialName keeps its route name
 * stable.
 */
package tariff.route

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.feature.tariff.MelleVioInfoDialogRoute")
class MelleVioInfoDialogRoute(val carId: String)
