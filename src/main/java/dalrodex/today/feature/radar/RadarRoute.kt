package dalrodex.today.feature.radar

import kotlinx.serialization.Serializable

/** The radar sheet on the map's graph (the "radar" deep link opens it). */
@Serializable
object RadarRoute
