/*
 * Loads the car near the given coordinates through one of two car-service endpoints, chosen by map
 * type. Successes are reduced into ViewState as CarLoaded, and errors are filtered before they are
 * published. The first load also creates a runnable that checks connectivity and reloads when the
 * network is reachable. Once started through runPending, it reposts itself every 20 seconds until
 * cancelPending removes it. Activity results for request code 106 reload the car and report
 * CarReceived, Failed or Cancelled on viewActions.
 */
package dalrodex.today.inspection.presentation.viewmodel

import Mh.k_2
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import api.WebApi
import core.Coordinates
import core.SessionRepository
import inspection.SaveInspectionImageUseCase
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import launcher.LauncherOnActivityResult
import lr.d_2
import maps.MapType
import mapsettings.GetMapTypeUseCase
import network.NetworkChecker
import dalrodex.today.api.response.CarResponse

class InspectionViewModel(
    private val networkCheckerHelper: NetworkChecker,
    private val launcherOnActivityResult: LauncherOnActivityResult,
    private val sessionRepository: SessionRepository,
    private val getMapTypeUseCase: GetMapTypeUseCase,
    private val saveInspectionImgUseCase: SaveInspectionImageUseCase,
    private val webApi: WebApi,
) : BaseViewModel<InspectionViewModel.ViewState, InspectionViewModel.ViewAction>(ViewState()) {

    /**
     * Actions that reduce folds into the current ViewState.
     */
    sealed class ViewAction : mvi.ViewAction {
        class LoadingChanged(val isLoading: Boolean) : ViewAction()

        class CarLoaded(
            val carResponse: CarResponse,
        ) : ViewAction()

        class PhotoSaved protected constructor() : ViewAction() {
            lateinit var file: File
                private set
        }
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val carResponse: CarResponse? = null,
        val file: File? = null,
    ) : mvi.ViewState

    /**
     * The buffer holds one replayed event and drops the oldest on overflow, so tryEmit never
     * fails. A collector that subscribes late receives only the most recent event.
     */
    val viewActions = MutableSharedFlow<InspectionEvent>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val handler = Handler(Looper.getMainLooper())

    private var pendingRunnable: Runnable? = null

    /**
     * This is set by loadInspectionCar before the runnable exists, so the runnable always reads an
     * initialised value. It uses the latest coordinates at run time, not the ones present when it
     * was created.
     */
    private lateinit var lastCoordinates: Coordinates

    /**
     * Runs the check immediately on the caller's thread; later runs come from the handler. Returns
     * null if no load has created the runnable yet.
     */
    fun runPending(): Unit? = pendingRunnable?.run()

    /**
     * Removes any queued run and clears the field, so waitForNetwork stops reposting. The next
     * loadInspectionCar then builds a new runnable.
     */
    fun cancelPending(): Unit? = pendingRunnable?.let {
        handler.removeCallbacks(it)
        pendingRunnable = null
    }

    private fun handleError(throwable: Throwable) {
        // Timeouts are ignored silently, and parsed errors with code -3 are also never published.
        if (throwable is TimeoutException) return

        val errorResponse = errorParser().parse(throwable)

        if (errorResponse.code != -3) errorEvents().tryEmit(errorResponse)
    }

    private fun onCarLoaded(carResponse: CarResponse) {
        dispatch(ViewAction.CarLoaded(carResponse))
    }

    private fun requestCar(coordinates: Coordinates): k_2<CarResponse> {
        val mapType = getMapTypeUseCase()

        val zoom = 22

        // MapType.DGIS selects getCarNearbyDgis, and every other map type uses getCarNearby. The
        // rest of the chain is identical for both.
        return if (mapType == MapType.DGIS) {
            webApi.carService().getCarNearbyDgis(coordinates.latitude, coordinates.longitude, zoom, sessionRepository.sessionToken())
                .U(0)
                .j0(30, TimeUnit.SECONDS)
                .g0(Ei.a_2.b())
                .Q(Oh.a_2.a())
        } else {
            webApi.carService().getCarNearby(coordinates.latitude, coordinates.longitude, zoom, sessionRepository.sessionToken())
                .U(0)
                .j0(30, TimeUnit.SECONDS)
                .g0(Ei.a_2.b())
                .Q(Oh.a_2.a())
        }
    }

    fun loadInspectionCar(coordinates: Coordinates) {
        lastCoordinates = coordinates
        // The runnable is created only once, so repeated loads keep the same instance and the same
        // repost loop.
        if (pendingRunnable == null) {
            pendingRunnable = Runnable {
                waitForNetwork(lastCoordinates)
            }
        }

        d_2.e(
            disposables(),
            requestCar(coordinates).d0(
                { carResponse ->
                    onCarLoaded(carResponse)
                },
                {
                    handleError(it)
                },
            ),
        )
    }

    // Reloads the car once the network is reachable and reschedules itself every 20 seconds.
    private fun waitForNetwork(coordinates: Coordinates) {
        networkCheckerHelper.checkConnection { isReachable ->
            if (isReachable) loadInspectionCar(coordinates)
        }
        // The repost happens whatever the reachability result, so the loop keeps running even
        // after a successful reload.
        pendingRunnable?.let { handler.postDelayed(it, 20_000) }
    }

    /**
     * LoadingChanged(true) clears carResponse, while LoadingChanged(false) keeps it. For example,
     * the sequence true, CarLoaded(x), false ends with isLoading false and carResponse x.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.LoadingChanged -> {
            currentState().copy(
                isLoading = viewAction.isLoading,
                carResponse = if (viewAction.isLoading) null else currentState().carResponse,
            )
        }
        is ViewAction.CarLoaded -> {
            currentState().copy(
                carResponse = viewAction.carResponse,
            )
        }
        is ViewAction.PhotoSaved -> {
            // A saved photo replaces the loaded car in state.
            currentState().copy(
                carResponse = null,
                file = viewAction.file,
            )
        }
    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        coordinates: Coordinates?,
    ) {
        when (requestCode) {
            // Any other request code is ignored.
            106 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Without coordinates, no request is made and no event is emitted.
                        if (coordinates == null) return

                        val operation = data?.getStringExtra("OPERATION")

                        // LoadingChanged(false) is dispatched only when operation is not
                        // "user_usage". Success is passed to CarResponseHandler with the same
                        // intent, and failure emits Failed carrying the intent's extras, which are
                        // null when data is null.
                        d_2.e(
                            disposables(),
                            requestCar(coordinates)
                                .y { dispatch(ViewAction.LoadingChanged(true)) }
                                .z { if (operation != "user_usage") dispatch(ViewAction.LoadingChanged(false)) }
                                .d0(
                                    CarResponseHandler(data, this),
                                    { viewActions.tryEmit(InspectionEvent.Failed(data?.extras)) },
                                ),
                        )
                    }
                    // Result codes other than OK and CANCELED are ignored.
                    Activity.RESULT_CANCELED -> {
                        viewActions.tryEmit(InspectionEvent.Cancelled(data?.extras))
                    }
                }
            }
        }
    }
}
