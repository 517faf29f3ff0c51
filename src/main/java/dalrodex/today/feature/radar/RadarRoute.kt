package dalrodex.today.feature.radar

import kotlinx.serialization.Serializable

/** The radar's map with its sheet (RadarFragment) on the map's graph (the "radar" deep link opens it). */
@Serializable
object RadarRoute
