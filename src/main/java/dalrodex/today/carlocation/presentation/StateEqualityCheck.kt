package dalrodex.today.carlocation.presentation

import app.geo2.Coordinates

/**
 * Treats two coordinates as equal when both latitude and longitude match.
 */
internal object StateEqualityCheck : (Coordinates, Coordinates) -> Boolean {

    override fun invoke(p1: Coordinates, p2: Coordinates): Boolean {
        val left = p1
        val right = p2
        // Both exact comparisons must hold, so a change in either latitude or longitude counts as
        // new coordinates.
        return left.latitude == right.latitude && left.longitude == right.longitude
    }

}
