package dalrodex.today.feature.favoritelocations

/**
 * Forwards the clicked address object unchanged to the view model.
 */
internal class AddressClickAdapter(private val viewModel: FavoriteLocationViewModel) : ((FavoriteLocationUiState.Address) -> Unit) {
    override fun invoke(address: FavoriteLocationUiState.Address) {
        viewModel.onAddressClick(address)
    }
}
