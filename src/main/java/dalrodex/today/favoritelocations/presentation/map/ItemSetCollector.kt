package dalrodex.today.favoritelocations.presentation.map

import kotlinx.coroutines.flow.FlowCollector

import app.map.models.PinData

/** Forwards each collected pin set to the view model as PinsLoaded. */
internal class ItemSetCollector(private val viewModel: FavoriteLocationMapViewModel) :
    FlowCollector<Set<PinData>> {

    override suspend fun emit(pins: Set<PinData>) {
        dispatch(pins)
    }

    /**
     * Also callable directly, so a pin set can be dispatched without going through a flow.
     */
    suspend fun dispatch(pins: Set<PinData>) {
        viewModel.sendAction(FavoriteLocationMapViewModel.ViewAction.PinsLoaded(pins))
    }
}
