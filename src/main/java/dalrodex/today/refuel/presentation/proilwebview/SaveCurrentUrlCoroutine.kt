/*
 * Passes a non-null URL to the view model for saving; a null URL is ignored.
 */
package dalrodex.today.refuel.presentation.proilwebview

internal fun ProilWebViewFragment.saveUrlOnMain(url: String?) {
    url?.let { viewModel.onSaveProilUrl(it) }
}
