/*
 * Drives an info dialog. `onViewCreated` loads info and shows it through `ShowInfo`.
 * `onActionBtnClicked` sends an agreement, shows a loader during the call, and on success shows
 * mapped card data through `ShowCardInfo`. Every action passes through `reduce`, which keeps at
 * most one of the two content fields set. Error results from the use cases are posted to
 * `resultLiveData`, and thrown exceptions go to `handleError`.
 */
package dalrodex.today.garlavik.presentation.infodialog

import androidx.lifecycle.viewModelScope
import model.SberSpasiboCardData
import model.SberSpasiboInfo
import mapper.SberSpasiboInfoMapper
import usecase.GarlaVikInfoUseCase
import usecase.SendGarlaVikAgreeUseCase
import core.SingleLiveEvent as LiveEvent
import viewmodel.BaseViewModel
import mvi.BaseViewAction
import mvi.BaseViewState
import kotlinx.coroutines.launch
import dalrodex.today.api.response.ApiResult

class SberSbasiboInfoViewModel(
    private val garlaVikInfoMapper: SberSpasiboInfoMapper,
    private val garlaVikInfoUseCase: GarlaVikInfoUseCase,
    private val sendGarlaVikAgreeUseCase: SendGarlaVikAgreeUseCase
) : BaseViewModel<SberSbasiboInfoViewModel.ViewState, SberSbasiboInfoViewModel.ViewAction>(
    SberSbasiboInfoViewModel.ViewState()
) {

    /**
     * Receives `ApiResult.fromError` from the error branch of either use case. It uses
     * `postValue`, so it can be called from the coroutine without switching threads.
     */
    val resultLiveData: LiveEvent<ApiResult> = LiveEvent()

    /**
     * Each branch rewrites both content fields, so the info and card data are never both non-null.
     * `ShowLoader` clears both even when it passes false. For example, `ShowInfo` followed by
     * `ShowLoader(false)` leaves an empty state with no progress.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.ShowLoader -> currentState.copy(
            showProgressLayout = viewAction.showLoader,
            garlaVikInfo = null,
            garlaVikCardData = null
        )
        is ViewAction.ShowInfo -> currentState.copy(
            showProgressLayout = false,
            garlaVikInfo = viewAction.info,
            garlaVikCardData = null
        )
        is ViewAction.ShowCardInfo -> currentState.copy(
            showProgressLayout = false,
            garlaVikInfo = null,
            garlaVikCardData = viewAction.cardInfo
        )
    }

    /**
     * The defaults give no progress and no content, and this is the initial state handed to the
     * base class.
     */
    data class ViewState(
        val showProgressLayout: Boolean = false,
        val garlaVikInfo: SberSpasiboInfo? = null,
        val garlaVikCardData: SberSpasiboCardData? = null,
    ) : BaseViewState

    sealed class ViewAction: BaseViewAction {
        class ShowLoader(val showLoader: Boolean) : ViewAction()
        class ShowInfo(val info: SberSpasiboInfo) : ViewAction()
        class ShowCardInfo(val cardInfo: SberSpasiboCardData) : ViewAction()
    }

    fun onActionBtnClicked() {
        viewModelScope.launch {
            try {
                // The loader is dispatched before the call, and this also clears any info already
                // shown.
                dispatch(ViewAction.ShowLoader(true))
                val resultTask = sendGarlaVikAgreeUseCase.execute()
                // On the success branch the loader is only hidden when the result is not a
                // success; a failure result leaves nothing shown. On the error branch the loader
                // is hidden and the error is posted.
                resultTask.fold(
                    { result ->
                        if (result.isSuccess())
                            // The mapped card data replaces the state and turns off progress in
                            // the same reduction.
                            dispatch(ViewAction.ShowCardInfo(garlaVikInfoMapper.toCardData(result)))
                        else
                            dispatch(ViewAction.ShowLoader(false))
                    },
                    { error ->
                        dispatch(ViewAction.ShowLoader(false))
                        resultLiveData.postValue(ApiResult.fromError(error))
                    }
                )
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * No loader is dispatched here, and a successful `ShowInfo` sets progress to false anyway.
     */
    fun onViewCreated() {
        viewModelScope.launch {
            try {
                val resultTask = garlaVikInfoUseCase.execute()
                resultTask.fold(
                    { result ->
                        dispatch(ViewAction.ShowInfo(garlaVikInfoMapper.toInfo(result)))
                    },
                    { error ->
                        resultLiveData.postValue(ApiResult.fromError(error))
                    }
                )
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}
