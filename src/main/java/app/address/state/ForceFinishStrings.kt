package app.address.state

import dalrodex.today.R

/** The texts of the force-finish sheet's button. */
object ForceFinishStrings {
    val BUTTON_FINISH = R.string.force_finish_order_button
    val LOADING = R.string.force_finish_order_loading
}
