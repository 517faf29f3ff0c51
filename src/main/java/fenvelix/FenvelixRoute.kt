package fenvelix

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import app.fenvelix.nav.FenvelixGraph
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Start of the Fenvelix flow (its agreement sheet): the car, tariff and offer it is for and the
 * page that the test opens. Any of them may be missing from the result that asks for it.
 */
@Serializable
@SerialName("dalrodex.today.feature.fenvelix.FenvelixRoute")
class FenvelixRoute(
    val carId: String?,
    val tariffId: String?,
    val offerId: String?,
    val fenvelixUrl: String?
)

/** True when the destination lies inside the Fenvelix graph. */
fun isFenvelixDestination(destination: NavDestination): Boolean =
    destination.hierarchy.any { it.hasRoute(FenvelixGraph::class) }
