/*
 * Keeps the resolved file path of a captured selfie for the camera screen and forwards screen
 * actions to the analytics tracker. Each action is tagged with the orderId read from the
 * navigation route. Capture results arrive through onImageCaptured, which turns the image URI into
 * an absolute path and publishes it in uiState. clearPhoto sets the path back to null.
 */
package dalrodex.today.feature.selfie

import app.solleto.analytics.SolleToAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import gesture.ScreenEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.media.UriPathResolver

internal class SelfieCameraViewModel(
    private val getFileAbsolutePathUseCase: UriPathResolver,
    private val selfieAnalyticsTracker: SolleToAnalytics,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Holds the route's orderId. It is used only as the argument of the tracking calls below and
     * never enters uiState.
     */
    private val photoPath = savedStateHandle
        .toRoute<CameraRoute>()
        .orderId

    private val mutableUiState = MutableStateFlow(SelfieCameraUiState(photoPath = null))
    val uiState = mutableUiState.asStateFlow()

    fun trackViewed() = selfieAnalyticsTracker.logInstructionTapped(photoPath)

    fun trackCaptureClicked() = selfieAnalyticsTracker.logInstructionShown(photoPath)

    fun trackConfirmClicked() = selfieAnalyticsTracker.logPhotoButtonTapped(photoPath)

    fun trackRetakeClicked() = selfieAnalyticsTracker.logRequestAccessCameraShown(photoPath)

    fun trackCloseClicked() = selfieAnalyticsTracker.logSelfieCameraScreenAppeared(photoPath)

    fun trackBackClicked() = selfieAnalyticsTracker.logBackButtonTapped(photoPath)

    fun clearPhoto() {
        // Replaces the whole state, so any captured path is dropped.
        mutableUiState.update { SelfieCameraUiState(photoPath = null) }
    }

    fun onImageCaptured(imageResult: ScreenEvent) {
        when (imageResult) {
            is ScreenEvent.Success -> {
                // A success without a URI, or one whose path cannot be resolved, returns early and
                // leaves uiState unchanged, so an earlier photo path is kept; every other event
                // type is ignored.
                val uri = imageResult.uri ?: return
                val path = getFileAbsolutePathUseCase.resolvePath(uri)

                if (path == null) return

                mutableUiState.update {
                    SelfieCameraUiState(
                        photoPath = path
                    )
                }
            }

            else -> {}
        }
    }
}
