/*
 * Runs the invoice screen's side work: at creation, when isGoogleType is set, it asks whether to
 * prompt for an app review and signals the UI through events. It also deletes the order
 * detalization and marks the app reviewed on request. Failures are recorded to crashlytics and not
 * rethrown.
 */
package dalrodex.today.orders.presentation.invoice

import analytics.Crashlytics
import com.google.android.play.core.review.ReviewException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inspection.usecase.DeleteOrderDetalizationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import review.AppReviewRepository

class InvoiceViewModel(
    private var deleteOrderDetalizationUseCase: DeleteOrderDetalizationUseCase,
    private val appReviewRepository: AppReviewRepository,
    private val applicationScope: CoroutineScope,
    private val isGoogleType: Boolean,
    private val crashlytics: Crashlytics
): ViewModel() {

    /**
     * With no replay or buffer set, an emit with no active collector is dropped, so the review
     * signal only reaches a UI already collecting events.
     */
    private val eventChannel = MutableSharedFlow<Unit>()

    val events: SharedFlow<Unit> = eventChannel.asSharedFlow()

    init {
        // Only Google builds ask the repository whether to prompt for an app review
        if (isGoogleType) {
            viewModelScope.launch {
                try {
                    if (appReviewRepository.shouldShowReview()) {
                        eventChannel.emit(Unit)
                    }
                } catch (e: Exception) {
                    crashlytics.recordException(e)
                }
            }
        }
    }

    fun deleteOrderDetalization() = viewModelScope.launch {
        try {
            deleteOrderDetalizationUseCase()
        } catch (e: Exception) {
            crashlytics.recordException(e)
        }
    }

    /**
     * Runs in applicationScope, not viewModelScope, so the write can finish even after the screen
     * closes and this ViewModel is cleared.
     */
    fun onAppReviewed() = applicationScope.launch {
        try {
            appReviewRepository.setAppReviewed()
        } catch (e: Exception) {
            crashlytics.recordException(e)
        }
    }

    fun reportReviewError(exception: ReviewException) {
        crashlytics.recordException(exception)
    }

}
