/*
 * Links each car marker state to the drawable resource used as its placeholder icon.
 */
package carsharing.map

import app.designsystem.R

enum class MarkerType(
    val markerIcon: Int,
) {
    DEFAULT(R.drawable.car_logo_default),
    SELECTED(R.drawable.car_logo_selected),
    TRANSFERABLE(R.drawable.car_logo_transferable),
    RENTED(R.drawable.car_logo_rented),
}
