/*
 * Read-side contract exposing coordinates as a shared flow for collectors.
 */
package coordinates

import geo.LatLng
import kotlinx.coroutines.flow.SharedFlow

public interface CoordinatesSource {

    public val coordinates: SharedFlow<LatLng>
}
