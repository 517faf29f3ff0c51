package resources

import dalrodex.today.R

/**
 * The pictures the prime banner (`app.promocode.PrimeBanner`) names, as the app's resources.
 * Written from that caller.
 */
object Drawables {
    val primeBanner = R.drawable.prime_banner
}
