package app.designsystem

import dalrodex.today.R

/** The top snackbar's content layout. */
object SnackBarLayoutRes {
    @JvmField
    val topSnackBar = R.layout.top_snack_bar
}
