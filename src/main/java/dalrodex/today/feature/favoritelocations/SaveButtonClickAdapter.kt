/*
 * Function object that passes a save-button click on to the view model.
 */
package dalrodex.today.feature.favoritelocations

internal class SaveButtonClickAdapter(private val viewModel: FavoriteLocationViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.onSaveButtonClick()
    }
}
