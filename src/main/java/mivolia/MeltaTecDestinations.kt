package mivolia

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The car preview, the start of the car-preview graph: its car is the graph's [MeltaTecGraph.id]. */
@Serializable
@SerialName("dalrodex.today.meltatec.MeltaTecRoute")
data class MeltaTecRoute(@SerialName("id") val carId: String)

/** The fixed-tariff checkout: the car and the destination chosen for it. */
@Serializable
@SerialName("dalrodex.today.meltatec.FixCheckoutRoute")
data class FixCheckoutRoute(
    val carId: String,
    val destinationLatitude: Double?,
    val destinationLongitude: Double?,
    val destinationAddress: String?,
    val isFromMap: Boolean,
)

/**
 * Walks the destination and all its parent graphs, so this is true for the preview and for every
 * checkout route nested under MeltaTecGraphRoute. isMeltaTec below matches only the preview
 * destination itself.
 */
val NavDestination.isMeltaTecGraph: Boolean
    get() = this.hierarchy.any { it.hasRoute<MeltaTecGraph>() }

val NavDestination.isMeltaTec: Boolean
    get() = this.hasRoute<MeltaTecRoute>()

/**
 * True only for the three checkout destinations themselves, not for the preview or the enclosing
 * graph.
 */
val NavDestination.isCheckoutRoute: Boolean
    get() = this.hasRoute<PerMinuteCheckoutRoute>() ||
        this.hasRoute<IxreDorRoute>() ||
        this.hasRoute<FixCheckoutRoute>()

val NavDestination.isFixCheckoutRoute: Boolean
    get() = this.hasRoute<FixCheckoutRoute>()
