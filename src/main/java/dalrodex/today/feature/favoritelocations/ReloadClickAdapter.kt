/*
 * Function object that asks the view model to reload the locations.
 */
package dalrodex.today.feature.favoritelocations

internal class ReloadClickAdapter(private val viewModel: FavoriteLocationViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.reloadLocations()
    }
}
