/*
 * Write-side contract through which producers push new coordinates.
 */
package coordinates

import geo.LatLng

public interface CoordinatesSink {

    public fun emitCoordinates(coordinates: LatLng)
}
