package app.resources

import dalrodex.today.R

/**
 * Drawable resource ids of the main menu's service entries.
 */
object MenuIcons {
    val carsharing = R.drawable.ic_menu_carsharing
    val rental = R.drawable.ic_menu_rental
    val longRent = R.drawable.ic_menu_long_rent
    val autoservice = R.drawable.ic_menu_autoservice
    val autotrade = R.drawable.ic_menu_autotrade
    val b2b = R.drawable.ic_menu_b2b
}
