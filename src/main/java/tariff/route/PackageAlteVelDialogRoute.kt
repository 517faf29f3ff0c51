/*
 * Serializable navigation route carrying car and tariff ids; the fixed SerialName keeps its name
 * stable.
 */
package tariff.route

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.feature.tariff.PackageAlteVelDialogRoute")
class PackageAlteVelDialogRoute(
    val carId: String,
    val tariffId: String,
)
