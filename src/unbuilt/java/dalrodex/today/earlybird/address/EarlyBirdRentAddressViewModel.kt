/*
 * Lets the user pick an address by coordinates and confirm it. Public handlers run work in
 * viewModelScope and report each outcome as a ViewAction, and reduceState turns that action into
 * the next ViewState. Requesting the green area calls greenAreaUseCase and turns its result into
 * polygons through greenAreaPolygonMapper. Confirming a place calls checkAddressUseCase and, on
 * success, packs the address and coordinates into a Bundle. The reducer keeps only the latest
 * action's payload, so the view must act on each field when it arrives.
 */
package dalrodex.today.earlybird.address

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import geocoding.GetAddressByPointUseCase
import checkaddress.CheckAddressUseCase
import location.Coordinates
import greenarea.GreenAreaUseCase
import tariff.FixTariffCardInfoMapper
import mapper.GreenAreaPolygonMapper
import viewmodel.BaseViewModel
import dalrodex.today.api.response.ApiResult

/**
 * The initial ViewState has isLoading true, so the view starts in a loading state until the first
 * action arrives.
 */
class EarlyBirdRentAddressViewModel(
    internal val checkAddressUseCase: CheckAddressUseCase,
    internal val greenAreaUseCase: GreenAreaUseCase,
    internal val getAddressByPointUseCase: GetAddressByPointUseCase,
    internal val greenAreaPolygonMapper: GreenAreaPolygonMapper,
    internal val melleVioCardInfoMapper: FixTariffCardInfoMapper
) : BaseViewModel<EarlyBirdRentAddressViewModel.ViewState, EarlyBirdRentAddressViewModel.ViewAction>( EarlyBirdRentAddressViewModel.ViewState() ) {

    /**
     * Each subclass is one outcome that the view can show, and reduceState maps each one to
     * exactly one state field.
     */
    sealed class ViewAction : mvi.ViewAction {
        data class Loading( val isLoading: Boolean ) : ViewAction()
        /**
         * Despite its name, this holds the navigation arguments built in onOrderPlaceChosenClick,
         * not a flag.
         */
        data class SuccessCheckAddress( val isNeedToReturnBack: Bundle ) : ViewAction()
        data class ErrorCheckAddress( val errorMessage: String ) : ViewAction()
        data class StartLocation( val startLocation: Coordinates ) : ViewAction()
        data class PaintGreenArea( val greenArea: Collection<List<Coordinates>> ) : ViewAction()
        data class FoundLocationAddress( val address: String ) : ViewAction()
    }

    data class ViewState(
        val isLoading: Boolean = true,
        val isNeedToReturnBack: Bundle? = null,
        val errorMessage: String? = null,
        val startLocation: Coordinates? = null,
        val greenArea: Collection<List<Coordinates>>? = null,
        val address: String? = null
    ) : mvi.ViewState


    // Each action builds a fresh state: fields it does not carry are reset to null.
    override fun reduceState( viewAction: ViewAction ): ViewState = when ( viewAction ) {
        is ViewAction.Loading -> currentState().copy(
            isLoading = viewAction.isLoading,
            isNeedToReturnBack = null,
            errorMessage = null,
            startLocation = null,
            greenArea = null,
            address = null
        )

        is ViewAction.SuccessCheckAddress -> currentState().copy(
            isLoading = false,
            isNeedToReturnBack = viewAction.isNeedToReturnBack,
            errorMessage = null,
            startLocation = null,
            greenArea = null,
            address = null
        )

        is ViewAction.ErrorCheckAddress -> currentState().copy(
            isLoading = false,
            isNeedToReturnBack = null,
            errorMessage = viewAction.errorMessage,
            startLocation = null,
            greenArea = null,
            address = null
        )

        is ViewAction.StartLocation -> currentState().copy(
            isLoading = false,
            isNeedToReturnBack = null,
            errorMessage = null,
            startLocation = viewAction.startLocation,
            greenArea = null,
            address = null
        )

        is ViewAction.PaintGreenArea -> currentState().copy(
            isLoading = false,
            isNeedToReturnBack = null,
            errorMessage = null,
            startLocation = null,
            greenArea = viewAction.greenArea,
            address = null
        )

        is ViewAction.FoundLocationAddress -> currentState().copy(
            isLoading = false,
            isNeedToReturnBack = null,
            errorMessage = null,
            startLocation = null,
            greenArea = null,
            address = viewAction.address
        )
    }

    /**
     * Shows loading first, then replaces it with the painted area. Any failure clears loading
     * through handleError.
     */
    fun onGreenAreaRequest( coordinates: Coordinates, address: String? ) = viewModelScope.launch {
        try {
            sendViewAction( ViewAction.Loading( true ) )
            // fold sends the success value to the mapper together with the caller's address, which
            // may be null, and sends a failure Throwable to handleError.
            greenAreaUseCase.execute( GreenAreaUseCase.GreenAreaRequest( coordinates ) )
                .fold(
                    {
                        sendViewAction( ViewAction.PaintGreenArea( greenAreaPolygonMapper.map( it, address ) ) )
                    },
                    ::handleError
                )
        } catch ( e: Exception ) {
            // Catches exceptions thrown outside fold, such as those from the mapper or the use
            // case call, so they also clear the loading flag.
            handleError( e )
        }
    }

    /**
     * Runs the UpdateChosenAddressCoroutine block with the target and this ViewModel, and returns
     * the Job so the caller can cancel it.
     */
    fun onTargetLocationChosen( target: Coordinates ) =
        viewModelScope.launch( block = UpdateChosenAddressCoroutine( target, this ) )

    /**
     * Clears loading before reporting, so the spinner does not stay up after an error.
     */
    internal fun handleError( error: Throwable ) {
        sendViewAction( ViewAction.Loading( false ) )
        reportError( error )
    }

    fun onOrderPlaceChosenClick( coordinates: Coordinates, address: String ) {
        // Sent before the coroutine starts, so the loading state shows at once, even before the
        // check begins.
        sendViewAction( ViewAction.Loading( true ) )
        viewModelScope.launch {
            try {
                val checkAddressRequest = CheckAddressUseCase.CheckAddressRequest(
                    coordinates.lat,
                    coordinates.lon
                )
                val result = checkAddressUseCase.check( checkAddressRequest )
                // A failed check is not thrown. The message the use case returns goes straight to
                // the view.
                if ( result.isSuccess ) {
                    sendViewAction(
                        ViewAction.SuccessCheckAddress(
                            bundleOf(
                                "START_PAGE_KEY" to "OPEN_CREATE_NEW_ORDER",
                                "FOUND_ADDRESS_TEXT" to address,
                                "FOUND_ADDRESS_LAT" to coordinates.lat,
                                "FOUND_ADDRESS_LON" to coordinates.lon
                            )
                        )
                    )
                } else sendViewAction(
                    ViewAction.ErrorCheckAddress(
                        result.errorMessage
                    )
                )
            } catch ( ee: Exception ) {
                // Thrown errors are reported and also shown, with ApiResult.fromThrowable
                // providing the text. Either outcome replaces the loading state, because
                // ErrorCheckAddress sets isLoading to false.
                reportError( ee )
                sendViewAction(
                    ViewAction.ErrorCheckAddress(
                        ApiResult.fromThrowable( ee ).errorMessage
                    )
                )
            }
        }
    }

    // A zero coordinate means no location was found.
    fun onFoundAddressLocation( foundAddressLat: Double, foundAddressLon: Double ) {
        // Both values must be nonzero. For example, lat 0.0 with lon 30.0 sends no action and
        // leaves the state unchanged.
        if ( foundAddressLat != 0.0 && foundAddressLon != 0.0 )
            sendViewAction(
                ViewAction.StartLocation(
                    Coordinates( foundAddressLat, foundAddressLon )
                )
            )
    }

}
