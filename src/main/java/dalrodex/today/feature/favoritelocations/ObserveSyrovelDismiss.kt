/*
 * Each call reloads the locations through the view model and ignores its Unit argument.
 */
package dalrodex.today.feature.favoritelocations

internal class ObserveSyrovelDismiss(
    private val viewModel: FavoriteLocationViewModel,
) : suspend (Unit) -> Unit {

    override suspend fun invoke(value: Unit) {
        viewModel.reloadLocations()
    }
}
