package dalrodex.today

import dalrodex.today.core.ui.kit.snackbar.SnackbarVisuals

/**
 * Adapts MainActivity.showSnackbar into a plain function value that holds the activity.
 */
internal class ShowSnackbarRef(private val activity: MainActivity) : (SnackbarVisuals) -> Unit {
    override fun invoke(p1: SnackbarVisuals) {
        activity.showSnackbar(p1)
    }
}
