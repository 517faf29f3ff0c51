/*
 * A two-argument predicate that treats two coordinates as equal when both latitude and longitude
 * match.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import app.geo2.Coordinates

internal class SameStateComparator : (Coordinates, Coordinates) -> Boolean {
    /**
     * Both values are compared with ==, so 55.0 and 55.0000001 count as different positions.
     */
    override fun invoke(p1: Coordinates, p2: Coordinates): Boolean =
        p1.latitude == p2.latitude && p1.longitude == p2.longitude
}
