/*
 * Drives the selfie preview screen. It reads the PreviewRoute arguments from saved state and
 * exposes a StateFlow seeded with the photo path and all flags false. onSend logs an event and
 * sets loading, then uploads in viewModelScope and sets success or error. clearError lowers the
 * error flag once the popup is shown. Every action logs an analytics event with the route's order
 * id.
 */
package dalrodex.today.feature.selfie

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.photoupload2.PhotoUploadRepository
import app.solleto.analytics.SolleToAnalytics
import java.time.OffsetDateTime

public class SelfiePreviewViewModel(
    private val photoUploadRepository: PhotoUploadRepository,
    private val selfieAnalyticsTracker: SolleToAnalytics,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val savedArgs: PreviewRoute =
        savedStateHandle.toRoute<PreviewRoute>()
    private val mutableUiState = MutableStateFlow(
        SelfiePreviewUiState(
            photoPath = savedArgs.photoPath,
            loading = false,
            error = false,
            success = false,
        ),
    )
    public val uiState: StateFlow<SelfiePreviewUiState> = mutableUiState.asStateFlow()

    public fun onRetake() {
        selfieAnalyticsTracker.logRetakePhotoTapped(savedArgs.orderId)
    }

    public fun onSend() {
        selfieAnalyticsTracker.logUsePhotoButtonTapped(savedArgs.orderId)
        // Resets success but not error, so an earlier error stays true until clearError runs.
        mutableUiState.update { it.copy(loading = true, success = false) }
        viewModelScope.launch {
            try {
                // The upload returns a Result; a failed one is rethrown and handled below.
                photoUploadRepository.sendUserSelfie(
                    photoPath = mutableUiState.value.photoPath,
                    orderId = savedArgs.orderId,
                    dateOfPhotos = OffsetDateTime.now(),
                ).getOrThrow()
                mutableUiState.update { it.copy(success = true) }
            } catch (e: Exception) {
                mutableUiState.update { it.copy(error = true) }
            } finally {
                // Runs after success, failure or cancellation, so loading never stays true once
                // the coroutine ends.
                mutableUiState.update { it.copy(loading = false) }
            }
        }
    }

    public fun clearError() {
        selfieAnalyticsTracker.logErrorPopupShown(savedArgs.orderId)
        mutableUiState.update { it.copy(error = false) }
    }
}
