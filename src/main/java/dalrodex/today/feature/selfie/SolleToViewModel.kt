/*
 * Polls the backend for the result of one order's selfie check and turns each answer into
 * SolleToUiState. The order id and transferable flag come from SavedStateHandle, and construction
 * throws if either is missing. A coroutine started in init calls startChecking every three
 * seconds. Each check clears the last error, fetches the status and fills photoPath once. It then
 * keeps Loading, or ends polling by cancelling checkJob on a resolved or rejected answer or on a
 * 417 backend error. The track methods only pass the order id to the analytics tracker.
 */
package dalrodex.today.feature.selfie

import app.solleto.analytics.SolleToAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inspection.repository.InspectionRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.selfie.data.SelfieRepository
import app.selfie.response.SelfieStatusResponse
import dalrodex.today.core.network.exception.BackendException
import dalrodex.today.data.inspection.model.BookingStep

internal class SolleToViewModel(
    private val selfieRepository: SelfieRepository,
    private val inspectionRepository: InspectionRepository,
    private val selfieAnalyticsTracker: SolleToAnalytics,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val orderId = savedStateHandle.get<String>("SELFIE_CHECK_ORDER_ID") ?: throw IllegalArgumentException(
        "Required value was null.",
    )
    /**
     * It starts in Loading with an empty photoPath; that blank path is what makes the first
     * successful check fill it in.
     */
    private val mutableUiState =
        MutableStateFlow(
            SolleToUiState(
                status = SolleToUiState.Status.Loading,
                photoPath = "",
                transferable = savedStateHandle.get<Boolean>("SELFIE_CHECK_TRANSFERABLE") ?: throw IllegalArgumentException(
                    "Required value was null.",
                ),
                error = null,
                success = false,
            ),
        )
    val uiState = mutableUiState.asStateFlow()

    /**
     * This is the handle to the polling loop. The final branches of startChecking cancel it from
     * inside the loop itself.
     */
    private var checkJob: Job? = null

    init {
        // Polls the selfie check status until the job is cancelled
        checkJob =
            viewModelScope.launch {
                // isActive becomes false once checkJob is cancelled, so the loop exits as soon as
                // the current check returns.
                while (isActive) {
                    startChecking()
                    // Checks run one after another, so a slow request stretches the interval
                    // rather than overlapping the next one.
                    delay(3000L)
                }
            }
    }

    /**
     * None of the track methods touch uiState.
     */
    fun trackViewed() {
        selfieAnalyticsTracker.logCancelButtonTapped(orderId)
    }

    fun trackCaptureClicked() {
        selfieAnalyticsTracker.logCancelFailedCheckTapped(orderId)
    }

    fun trackConfirmClicked() {
        selfieAnalyticsTracker.logFailedSolleToScreenAppeared(orderId)
    }

    fun trackRetakeClicked() {
        selfieAnalyticsTracker.logAgainButtonTapped(orderId)
    }

    fun trackCloseClicked() {
        selfieAnalyticsTracker.logSolleToScreenAppeared(orderId)
    }

    fun trackRetryClicked() {
        selfieAnalyticsTracker.logSuccessSolleToScreenAppeared(orderId)
    }

    fun trackBackClicked() {
        selfieAnalyticsTracker.logBlockSolleToScreenAppeared(orderId)
    }

    private suspend fun startChecking() {
        // Clearing the error first means a failure stays in state only until the next poll.
        mutableUiState.update {
            it.copy(
                error = null,
            )
        }

        // CancellationException is caught and ignored before the generic Exception handler.
        // Without that, cancellation would be stored as an error.
        try {
            // getOrThrow rethrows a failed Result so that it reaches the catch blocks below.
            val result = selfieRepository.checkSelfieStatus(orderId).getOrThrow()

            val currentPhotoPath = mutableUiState.value.photoPath
            // photoPath is set only from the first successful response. A null path there throws;
            // the generic catch stores that as the error, and the next poll tries again.
            if (currentPhotoPath.isBlank()) {
                mutableUiState.update {
                    it.copy(
                        photoPath = result.photoPath ?: throw IllegalArgumentException("Required value was null."),
                    )
                }
            }

            when (result.status) {
                SelfieStatusResponse.Status.IN_PROGRESS -> {
                    mutableUiState.update {
                        it.copy(
                            status = SolleToUiState.Status.Loading,
                        )
                    }
                }

                SelfieStatusResponse.Status.RESOLVED -> {
                    // The booking step is sent before Success is set. If it fails, the status is
                    // unchanged and polling goes on (except on a 417), so the step is retried on
                    // the next RESOLVED answer.
                    inspectionRepository.sendBookingStep(orderId, BookingStep.OPENING_CONFIRMATION).getOrThrow()
                    mutableUiState.update {
                        it.copy(
                            status = SolleToUiState.Status.Success,
                        )
                    }
                    // Success is shown for one second before success becomes true, and only then
                    // is polling cancelled.
                    delay(1000L)
                    mutableUiState.update {
                        it.copy(
                            success = true,
                        )
                    }
                    checkJob?.cancel()
                }

                // A rejection ends polling with a non-blocking error, unlike the 417 case.
                SelfieStatusResponse.Status.REJECTED -> {
                    mutableUiState.update {
                        it.copy(
                            status = SolleToUiState.Status.Error(blockUser = false),
                        )
                    }
                    checkJob?.cancel()
                }
            }
        } catch (_: CancellationException) {
        } catch (e: BackendException) {
            // A 417 response blocks the user
            if (e.statusCode == 417) {
                mutableUiState.update {
                    it.copy(
                        status = SolleToUiState.Status.Error(blockUser = true),
                    )
                }
                checkJob?.cancel()
            } else {
                // Other backend errors leave the status as it is, and polling continues.
                mutableUiState.update {
                    it.copy(
                        error = e,
                    )
                }
            }
        } catch (e: Exception) {
            // Any other failure, such as the missing photoPath, is recorded the same way and
            // retried on the next poll.
            mutableUiState.update {
                it.copy(
                    error = e,
                )
            }
        }
    }
}
