/*
 * Drives a bottom sheet that shows and shares a referral promocode. reduce builds each new
 * ViewState by copying the current one with the fields an action carries. The three LiveData
 * fields are projections of that state made with the selector objects. onViewCreated turns loading
 * on, then loads the code; loading goes off again through DataAction on success or handleError on
 * failure. Copy clicks raise isCopied and clear it after a delay, and failures are written to
 * errorState rather than to ViewState.
 */
package dalrodex.today.promocode.presentation.share

import Lt.PromocodeData
import Nt.GetPromoCodeReferralUseCase
import Qt.AnalyticTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import ip.map
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.errormapping.ErrorMapper as ErrorHandler
import dalrodex.today.api.response.ErrorResponse

class SharePromocodeBottomSheetViewModel(
    internal val getPromoCodeReferralUseCase: GetPromoCodeReferralUseCase,
    internal val analyticTracker: AnalyticTracker,
    private val errorHandler: ErrorHandler,
) : BaseViewModel<SharePromocodeBottomSheetViewModel.ViewState, SharePromocodeBottomSheetViewModel.ViewAction>(ViewState()) {

    // How long the "copied" flag stays set after a copy
    internal val copyDelayMillis = 5000L
    /**
     * Holds the running copied-flag timer so that a new click can cancel it.
     */
    private var copyJob: Job? = null
    /**
     * Kept outside ViewState, and nothing here sets it back to null, so it keeps the last mapped
     * error until another one replaces it.
     */
    val errorState = MutableStateFlow<ErrorResponse?>(null)

    val isLoading: LiveData<Boolean>
    val isCopied: LiveData<Boolean>
    val data: LiveData<PromocodeData?>

    init {
        isLoading = stateLiveData.map(IsLoadingSelector)
        isCopied = stateLiveData.map(IsCopiedSelector)
        data = stateLiveData.map(DataSelector)
    }

    fun onViewCreated() = viewModelScope.launch {
        sendAction(ViewAction.LoadingAction(true))
        // If the use case throws, DataAction is never sent and tracking is skipped, and
        // handleError then turns loading off.
        runCatching {
            sendAction(ViewAction.DataAction(getPromoCodeReferralUseCase()))
            analyticTracker.trackPromocodeShown()
        }
            .onFailure { handleError(it) }
    }

    fun events() = analyticTracker.events()

    fun onShareClick() {
        analyticTracker.trackShareClick()
    }

    fun onCopyButtonClick() {
        analyticTracker.trackCopyClick()
        // Each click replaces the previous timer, so the flag stays set for five seconds after
        // the latest click.
        copyJob?.cancel()
        copyJob = viewModelScope.launch {
            sendAction(ViewAction.CopiedAction(true))
            // Example: clicks at 0 s and 3 s leave isCopied true until 8 s.
            delay(copyDelayMillis)
            sendAction(ViewAction.CopiedAction(false))
        }
    }

    internal fun handleError(throwable: Throwable) {
        errorState.value = errorHandler.toErrorResponse(throwable)
        sendAction(ViewAction.LoadingAction(false))
    }

    sealed class ViewAction : Oo.ViewAction {
        class LoadingAction(val isLoading: Boolean) : ViewAction()
        class DataAction(val data: PromocodeData) : ViewAction()
        class CopiedAction(val isCopied: Boolean) : ViewAction()
    }

    data class ViewState(
        val isLoading: Boolean = true,
        val data: PromocodeData? = null,
        val isCopied: Boolean = false,
    ) : Oo.ViewState

    /**
     * DataAction also clears isLoading, so a successful load needs no separate
     * LoadingAction(false); each of the other actions changes one field only.
     */
    override fun reduce(action: ViewAction): ViewState = when (action) {
        is ViewAction.LoadingAction -> currentState.copy(isLoading = action.isLoading)
        is ViewAction.DataAction -> currentState.copy(isLoading = false, data = action.data)
        is ViewAction.CopiedAction -> currentState.copy(isCopied = action.isCopied)
    }
}
