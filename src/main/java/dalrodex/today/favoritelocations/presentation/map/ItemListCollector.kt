package dalrodex.today.favoritelocations.presentation.map

import kotlinx.coroutines.flow.FlowCollector

import app.map.models.ZoneData

/** Forwards each collected zone list to the view model as ZonesLoaded. */
internal class ItemListCollector(private val viewModel: FavoriteLocationMapViewModel) :
    FlowCollector<List<ZoneData>> {

    override suspend fun emit(zones: List<ZoneData>) {
        dispatch(zones)
    }

    /**
     * Callable outside flow collection too; emit only delegates here, so both paths dispatch the
     * same action.
     */
    suspend fun dispatch(zones: List<ZoneData>) {
        viewModel.sendAction(FavoriteLocationMapViewModel.ViewAction.ZonesLoaded(zones))
    }
}
