/*
 * Defines the states a map view can take; only Content carries data, the address models to show.
 */
package chooseaddress

import mvi.ViewAction
import tariff.fixaddress.ui.AddressModel

sealed class MapState : ViewAction {
    object Idle : MapState()
    object Loading : MapState()
    object Failure : MapState()
    object Empty : MapState()
    object Offline : MapState()
    class Content(val items: List<AddressModel>) : MapState()
    object Dismissed : MapState()
    object Completed : MapState()
}
