package app.resources

import dalrodex.today.R

/**
 * String resource ids of the main menu's service entries.
 */
object MenuStrings {
    val carsharing = R.string.menu_carsharing
    val rental = R.string.menu_rental
    val longRent = R.string.menu_long_rent
    val autoservice = R.string.menu_autoservice
    val autotrade = R.string.menu_autotrade
    val b2b = R.string.menu_b2b
}
