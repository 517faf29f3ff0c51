package app.designsystem

import dalrodex.today.R

/** The views of the top snackbar's layout. */
object SnackBarViewIds {
    @JvmField
    val title = R.id.topSnackBarTitle

    @JvmField
    val icon = R.id.topSnackBarIcon

    @JvmField
    val text = R.id.topSnackBarText

    @JvmField
    val closeButton = R.id.topSnackBarClose
}
