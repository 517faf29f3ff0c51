package app.designsystem

import dalrodex.today.R

/** Colours of the snackbar's description and of its fallback dialog's button. */
object ValuePair {
    @JvmField
    val snackbarDescription = R.color.snackbar_description

    @JvmField
    val dialogPositiveButton = R.color.dialog_positive_button
}
