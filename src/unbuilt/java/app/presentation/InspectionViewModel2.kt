/*
 * Tracks an inspection screen's car status near the device and reports the results of a returned
 * activity. onViewCreated reads the location, creates the pending runnable once and loads the car
 * status; reduce folds each ViewAction into ViewState. Errors pass through handleError before
 * reaching errorFlow. Activity results arrive as ActivityResult events on activityResults.
 * runPending starts a loop in which observeNetwork registers a network observer and posts itself
 * again, and cancelPending ends that loop.
 */
package app.presentation

import android.annotation.SuppressLint
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.api4.DalroDexLatLng
import app.car.booking.CarStatus
import app.helpers.NetworkChecker
import app.image.ImageHelperHolder
import app.order.repository.DriverSession
import app.qualifiers.AppScope
import app.qualifiers.FeatureScope
import app.rent.CarCommand
import inspection.usecase.UploadInspectionPhotoUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import location.LocationProvider
import java.io.File
import java.util.concurrent.TimeoutException

class InspectionViewModel2(
    private val networkCheckerHelper: NetworkChecker,
    private val launcherOnActivityResult: ImageHelperHolder,
    private val saveInspectionImgUseCase: UploadInspectionPhotoUseCase,
    private val locationClient: LocationProvider,
    private val repository: DriverSession
) : BaseViewModel<InspectionViewModel2.ViewState, InspectionViewModel2.ViewAction>(ViewState()) {

    /**
     * Set only on the first onViewCreated and cleared by cancelPending, so runPending does nothing
     * until onViewCreated runs again.
     */
    private var pendingRunnable: Runnable? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * With replay 1 and DROP_OLDEST, tryEmit always succeeds, and a collector that subscribes late
     * still receives the most recent result.
     */
    val activityResults = MutableSharedFlow<ActivityResult>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * The deferred yields a Result, so callers use getOrThrow to turn a failure into an exception
     * that their catch blocks handle.
     */
    private fun getStatus(w: DalroDexLatLng) = viewModelScope.async { repository.fetchNearbyCars(w.lat, w.lng) }

    /**
     * Timeouts are dropped silently, as is any error whose mapped code is -3; every other error is
     * emitted on errorFlow.
     */
    private fun handleError(throwable: Throwable) {
        when(throwable){
            is TimeoutException -> return
        }

        throwable.apply {
            with(errorMapper.map(this)) {
                if (this.code == -3) {
                    return
                }

                errorFlow.tryEmit(this)
            }
        }
    }

    // Reloads when the network is available and schedules the pending refresh again
    private fun observeNetwork() {
        networkCheckerHelper.observe { if (it) onViewCreated() }
        // The runnable calls this method again, so each run posts the next one 20000 ms later, and
        // the loop continues until cancelPending removes the callback.
        pendingRunnable?.let { mainHandler.postDelayed(it, 20000L) }
    }

    private fun handleCarStatus(carResponse: CarStatus) {
        sendAction(ViewAction.CarLoaded(carResponse))
    }

    override fun reduce(viewAction: ViewAction): ViewState {
        // Starting a load and ImageReady both clear carResponse, so a stale car is never shown
        // alongside them.
        return when (viewAction) {
            is ViewAction.Loading -> currentState.copy(isLoading = viewAction.isLoading, carResponse = if (viewAction.isLoading) null else currentState.carResponse)
            is ViewAction.CarLoaded -> currentState.copy(carResponse = viewAction.carResponse)
            is ViewAction.ImageReady -> currentState.copy(carResponse = null, file = viewAction.file)
        }
    }

    /**
     * Runs on the calling thread straight away instead of through mainHandler.
     */
    fun runPending() = pendingRunnable?.run()

    fun cancelPending() = pendingRunnable?.let {
        mainHandler.removeCallbacks(it)
        pendingRunnable = null
    }

    @SuppressLint("MissingPermission")
    fun onViewCreated() = viewModelScope.launch {
        val location = locationClient.fetchLocation()
        // When no location is available, the query falls back to 0.0, 0.0.
        val w = DalroDexLatLng(location?.latitude ?: 0.0, location?.longitude ?: 0.0)

        if (pendingRunnable == null) {
            pendingRunnable = Runnable { observeNetwork() }
        }

        try {
            // A failed Result throws here, so handleCarStatus runs only on success.
            handleCarStatus(getStatus(w).await().getOrThrow())
        } catch (e: Exception) {
            handleError(e)
        }
    }

    @SuppressLint("MissingPermission")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = viewModelScope.launch {
        // Results with any other request code are ignored.
        if (requestCode != 106) return@launch
        when (resultCode) {
            RESULT_OK -> {
                val location = locationClient.fetchLocation()
                val w = DalroDexLatLng(location?.latitude ?: 0.0, location?.longitude ?: 0.0)

                // From API 33 the typed overload is used, while older versions cast instead; in
                // both cases an extra that is missing or not a CarCommand gives null.
                val command = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getSerializableExtra("OPERATION", CarCommand::class.java)
                } else {
                    data?.getSerializableExtra("OPERATION") as? CarCommand
                }

                try {
                    sendAction(ViewAction.Loading(true))
                    val carResponse = getStatus(w).await().getOrThrow()
                    activityResults.tryEmit(ActivityResult.ActivityResultResponse(carResponse, command))
                    // After START_USER_USAGE the loading flag stays true, because nothing in this
                    // method clears it.
                    if (command != CarCommand.START_USER_USAGE) {
                        sendAction(ViewAction.Loading(false))
                    }
                } catch (e: Exception) {
                    // Loading is cleared before the error is emitted, so the spinner never
                    // outlives a failure.
                    sendAction(ViewAction.Loading(false))
                    activityResults.tryEmit(ActivityResult.ActivityResultError(data?.extras))
                }
            }
            // Result codes other than OK and CANCELED emit nothing.
            RESULT_CANCELED -> {
                activityResults.tryEmit(ActivityResult.ActivityCommandResultError(data?.extras))
            }
        }
    }

    sealed class ViewAction : AppScope {
        class Loading(val isLoading: Boolean) : ViewAction()
        class CarLoaded(val carResponse: CarStatus) : ViewAction()
        class ImageReady(val file: File) : ViewAction()
    }

    /**
     * Holds the screen's loading flag, last car status and image file. Each new state is a copy
     * made in reduce.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val carResponse: CarStatus? = null,
        val file: File? = null
    ) : FeatureScope
}
