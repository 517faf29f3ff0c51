/*
 * Function object that forwards a selected address, possibly null, to the view model's showAddress
 * call.
 */
package dalrodex.today.feature.favoritelocations

internal class AddressClickAdapter(private val viewModel: FavoriteLocationViewModel) : ((FavoriteLocationState.Address?) -> Unit) {
    override fun invoke(address: FavoriteLocationState.Address?) {
        viewModel.showAddress(address)
    }
}
