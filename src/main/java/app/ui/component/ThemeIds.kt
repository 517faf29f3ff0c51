package app.ui.component

import dalrodex.today.R

/**
 * The app's window themes for sheets and dialogs that fragments return from getTheme().
 */
object ThemeIds {
    val BOTTOM_SHEET = R.style.BottomSheetDialogTheme
}
