/*
 * Switches the user to the loyalty program through one call to LoyaltySpendBonusesUseCase with
 * Params(false). It reports the call's outcome to the screen in two ways. The progress flag in
 * ViewState changes through ViewAction.ShowLoader and reduce. Success or failure arrives through
 * the single-shot events loaderEvent and errorEvent.
 */
package dalrodex.today.garlavik.presentation.turnon

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import core.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.loyalty4.LoyaltySpendBonusesUseCase

@HiltViewModel
class TurnOnCityPointsViewModel @Inject constructor(
    private val loyaltySpendBonusesUseCase: LoyaltySpendBonusesUseCase
) : BaseViewModel<TurnOnCityPointsViewModel.ViewState, TurnOnCityPointsViewModel.ViewAction>(
    ViewState()
) {

    data class ViewState(
        val showProgressLayout: Boolean = false,
    ):mvi.ViewState

    sealed class ViewAction: mvi.ViewAction {
        class ShowLoader(val showLoader:Boolean): ViewAction()
    }

    val loaderEvent = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<Unit>()

    /**
     * Each ShowLoader replaces only showProgressLayout, so a true sent before the call and a false
     * after it bracket the request.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.ShowLoader -> currentState.copy(showProgressLayout = viewAction.showLoader)
    }

    fun switchToLoyaltyProgram() {
        viewModelScope.launch {
            try {
                sendAction(ViewAction.ShowLoader(true))
                loyaltySpendBonusesUseCase(LoyaltySpendBonusesUseCase.Params(false))
                sendAction(ViewAction.ShowLoader(false))
                // loaderEvent only ever receives true, and only after the use case returns without
                // throwing.
                loaderEvent.setValue(true)
            } catch (error: Exception) {
                // The loader is cleared before errorEvent fires, so the progress state is settled
                // when the error is shown.
                sendAction(ViewAction.ShowLoader(false))
                errorEvent.value = Unit
                onError(error)
            }

        }
    }
}
