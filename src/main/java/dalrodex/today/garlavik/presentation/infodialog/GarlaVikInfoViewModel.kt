/*
 * Runs the state of a benefits info dialog: opening the view loads a benefits list, with the
 * screen-density suffix added to its image address, and the action button loads a benefits status
 * shown as card data. Every change goes through sendAction into reduce, which builds a new
 * ViewState from currentState. No action leaves both payloads set, so the state holds at most one
 * of them. Failures from either load are posted to resultLiveData and passed to onError.
 */
package dalrodex.today.garlavik.presentation.infodialog

import androidx.lifecycle.viewModelScope
import app.benefits.BenefitsApi
import app.image2.DensityImageSuffix
import mvi.ViewAction as BaseViewAction
import mvi.ViewState as BaseViewState
import app.viewmodel.BaseViewModel
import core.SingleLiveEvent
import kotlinx.coroutines.launch
import garrotor.BenefitsList
import garrotor.BenefitsStatus
import dalrodex.today.api.response.BaseResponse

class GarlaVikInfoViewModel(
    private val syrovelRepository: BenefitsApi,
    private val densitySuffixManager: DensityImageSuffix
) :
    BaseViewModel<GarlaVikInfoViewModel.ViewState, GarlaVikInfoViewModel.ViewAction>(ViewState()) {

    /**
     * Single-shot event that carries a BaseResponse built from any exception thrown by either
     * load; postValue lets it be set from the coroutine.
     */
    val resultLiveData = SingleLiveEvent<BaseResponse>()

    data class ViewState(
        val showProgressLayout: Boolean = false,
        val garlaVikInfo: BenefitsList? = null,
        val garlaVikCardData: BenefitsStatus? = null,
    ) : BaseViewState

    sealed class ViewAction : BaseViewAction {
        class ShowLoading(val showLoader: Boolean) : ViewAction()
        class ShowCardInfo(val cardInfo: BenefitsStatus) : ViewAction()
        class ShowInfo(val info: BenefitsList) : ViewAction()
    }

    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.ShowLoading -> {
            // Starting a load drops both payloads, so the state never holds a progress flag
            // alongside stale data; ending a load keeps whatever was shown.
            currentState.copy(
                showProgressLayout = viewAction.showLoader,
                garlaVikInfo = if (viewAction.showLoader) null else currentState.garlaVikInfo,
                garlaVikCardData = if (viewAction.showLoader) null else currentState.garlaVikCardData
            )
        }
        is ViewAction.ShowCardInfo -> {
            // The status card replaces any list payload, so the view shows only the card.
            currentState.copy(
                showProgressLayout = false,
                garlaVikCardData = viewAction.cardInfo,
                garlaVikInfo = null
            )
        }
        is ViewAction.ShowInfo -> {
            // The list replaces any card data, the reverse of ShowCardInfo.
            currentState.copy(
                showProgressLayout = false,
                garlaVikInfo = viewAction.info,
                garlaVikCardData = null
            )
        }
    }

    private fun postViewAction(viewAction: ViewAction) {
        sendAction(viewAction)
    }

    fun onViewCreated() {
        // No loading action is sent here, so the progress layout is not shown while the list
        // loads.
        viewModelScope.launch {
            try {
                // getOrThrow turns a failed call into an exception for the catch below; a null
                // list posts nothing and leaves the state as it was.
                syrovelRepository.getBenefitsList().map {
                    // The density suffix is appended to the picture's address, so the view loads
                    // the size that suits the screen.
                    it?.copy(imageUrl = it.imageUrl?.plus(densitySuffixManager.suffix))
                }.getOrThrow()?.let {
                    postViewAction(ViewAction.ShowInfo(it))
                }
            } catch (t: Exception) {
                resultLiveData.postValue(BaseResponse.fromThrowable(t))
                onError(t)
            }
        }
    }

    fun onActionBtnClicked() {
        viewModelScope.launch {
            try {
                // Sent before the request, so any list already shown is cleared while the status
                // loads.
                postViewAction(ViewAction.ShowLoading(true))
                syrovelRepository.getBenefitsStatus().getOrThrow().let {
                    postViewAction(ViewAction.ShowCardInfo(it))
                }
            } catch (t: Exception) {
                resultLiveData.postValue(BaseResponse.fromThrowable(t))
                onError(t)
            } finally {
                // Runs after ShowCardInfo too; reduce for ShowLoading(false) keeps
                // garlaVikInfo and garlaVikCardData, so the card data just shown stays
                // when loading ends.
                postViewAction(ViewAction.ShowLoading(false))
            }
        }
    }
}
