/*
 * Loads a referral promo code when the ViewModel is created and exposes the outcome as a state
 * flow that moves from Loading to either Content or Error. Each copy click marks the content as
 * copied for a fixed period and then clears the mark, and a new click restarts that period.
 * Analytics calls are made for the screen appearing and for button clicks.
 */
package dalrodex.today.feature.elnolia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.referral.ReferralPromocodeAnalytics
import app.promocode.repository.PromoCodeRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ElnoLiaViewModel(
    private val promoCodeRepository: PromoCodeRepository,
    private val analyticsTracker: ReferralPromocodeAnalytics,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<ShareState>(ShareState.Loading)
    val uiState: StateFlow<ShareState> = mutableUiState.asStateFlow()

    private var copyJob: Job? = null

    init {
        loadReferralPromoCode()
    }

    private fun loadReferralPromoCode() = viewModelScope.launch {
        // getOrThrow turns a failed result into the Error state, so the screen-appeared event is
        // tracked only after a successful load.
        mutableUiState.value = try {
            val content = promoCodeRepository.getPromoCodesReferral().getOrThrow()
            analyticsTracker.trackScreenAppeared()
            ShareState.Content(referralPromoCode = content, copied = false)
        } catch (error: Exception) {
            ShareState.Error(error)
        }
    }

    fun observeShareEvents(): Job =
        analyticsTracker.trackCloseClick()

    fun observeInviteEvents(): Job =
        analyticsTracker.trackSharePromocodeClick()

    fun onCopyButtonClick() {
        analyticsTracker.trackCopyPromocodeClick()
        // Cancelling the earlier job stops it from clearing the copied flag partway through a
        // newer 5000 ms confirmation.
        copyJob?.cancel()
        copyJob = viewModelScope.launch {
            updateSuccessState { markCopied() }
            delay(COPY_CONFIRMATION_DURATION_MS)
            updateSuccessState { markNotCopied() }
        }
    }

    // Applies the transform only while the screen shows loaded content.
    private fun updateSuccessState(transform: ShareState.Content.() -> ShareState.Content) {
        val current = mutableUiState.value
        if (current is ShareState.Content) {
            mutableUiState.value = current.transform()
        }
    }

    private fun ShareState.Content.markCopied() = copy(copied = true)
    private fun ShareState.Content.markNotCopied() = copy(copied = false)

    private companion object {
        const val COPY_CONFIRMATION_DURATION_MS = 5000L
    }
}
