/*
 * Drives the car booked screen by turning use case results into view actions, which reduce folds
 * into one CarBookedViewState that the screen watches through mapped LiveData slices. loadCarInfo
 * marks the screen as loading, clears cached user insurances and then requests casco status for a
 * car. Its callback ends loading and then posts exactly one of five outcome actions, chosen by
 * whether a status exists, whether it is enabled and whether it carries a prohibition.
 * onCheckConfigFeatures loads config features in the view model scope, and collectUserData hands
 * both identifiers to the repository.
 */
package dalrodex.today.casco.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import livedata.mapLiveData
import base.BaseViewModel
import mvi.ViewAction
import mvi.ViewState
import carinfo.CarInfoUseCase
import carinfo.ClearCachedUserInsurancesUseCase
import features.ConfigFeaturesAvailabilityUseCase
import userdata.CollectUserDataRepository
import cascostatus.CascoStatus
import cascostatus.Prohibition
import configfeatures.ConfigFeatures
import dalrodex.today.casco.presentation.CarBookedViewModel.CarBookedViewAction.CascoInfoDisabledAction
import dalrodex.today.casco.presentation.CarBookedViewModel.CarBookedViewAction.CascoInfoEmptyAction
import dalrodex.today.casco.presentation.CarBookedViewModel.CarBookedViewAction.CascoInfoEnabledAction
import dalrodex.today.casco.presentation.CarBookedViewModel.CarBookedViewAction.ConfigFeaturesLoadedAction
import dalrodex.today.casco.presentation.CarBookedViewModel.CarBookedViewAction.InfoDisabledProhibitionAction
import dalrodex.today.casco.presentation.CarBookedViewModel.CarBookedViewAction.InfoEnabledProhibitionAction
import dalrodex.today.casco.presentation.CarBookedViewModel.CarBookedViewAction.LoadingChangedAction

/**
 * View model used to manage car booked screen
 */
class CarBookedViewModel(
    private val getCarInfoUseCase: CarInfoUseCase,
    private val clearCachedUserInsurancesUseCase: ClearCachedUserInsurancesUseCase,
    private val configFeaturesAvailabilityUseCase: ConfigFeaturesAvailabilityUseCase,
    private val collectUserDataRepository: CollectUserDataRepository
) : BaseViewModel<CarBookedViewState, CarBookedViewAction>(
    CarBookedViewState()
) {

    /**
     * Each of these exposes one field of the state LiveData, so the screen observes slices rather
     * than the whole state object.
     */
    val isLoading = mapLiveData(stateLiveData()) { it.isLoading }
    val cascoInfoStatus = mapLiveData(stateLiveData()) { it.cascoInfoStatus }
    val infoEnabledProhibition = mapLiveData(stateLiveData()) { it.infoEnabledProhibition }
    val infoDisabledProhibition = mapLiveData(stateLiveData()) { it.infoDisabledProhibition }
    val cascoInfoStatusEmpty = mapLiveData(stateLiveData()) { it.cascoInfoStatusEmpty }
    val configFeatures = mapLiveData(stateLiveData()) { it.configFeatures }

    private fun checkConfigFeaturesAvailability() = viewModelScope.launch {
        // runCatching and mapCatching keep any exception from getConfigFeatures or from posting
        // inside the Result, which is then dropped. On failure no action is posted, and
        // configFeatures keeps its previous value, which is null at first.
        runCatching {
            configFeaturesAvailabilityUseCase.getConfigFeatures()
        }.mapCatching {
            postViewAction(ConfigFeaturesLoadedAction(configFeatures = it))
        }
    }

    /**
     * Start collection of user data
     *
     * @param orderId identifier of order where user data should be collected
     */
    fun collectUserData(carId: String, orderId: String) {
        // Both identifiers are forwarded unchanged, and no view state changes here.
        collectUserDataRepository.collect(carId, orderId)
    }

    /**
     * Load casco info about car being booked
     */
    fun loadCarInfo(carId: String) {
        // Reducing this action also sets cascoInfoStatusEmpty to false, so an empty flag from an
        // earlier load does not stay visible while the new request runs.
        postViewAction(
            LoadingChangedAction(isLoading = true)
        )

        // The cache is cleared before the request starts, not inside the callback.
        clearCachedUserInsurancesUseCase.clear()
        getCarInfoUseCase.getCarInfo(carId = carId) { cascoStatusResponse: CascoStatus? ->
            postViewAction(
                LoadingChangedAction(isLoading = false)
            )
            // Loading-false is posted before the outcome because reducing it sets
            // cascoInfoStatusEmpty to false. If it were posted after CascoInfoEmptyAction, it
            // would erase the empty flag.
            when (cascoStatusResponse) {
                null -> postViewAction(CascoInfoEmptyAction)
                else -> {
                    val carCascoStatus = cascoStatusResponse.status()
                    if (carCascoStatus.isEnabled()) {
                        // With a prohibition, only the matching prohibition field is set, and
                        // cascoInfoStatus keeps its earlier value, for example null on a first
                        // load.
                        val prohibition = carCascoStatus.prohibition()
                        when (prohibition) {
                            null -> postViewAction(CascoInfoEnabledAction)
                            else -> postViewAction(InfoEnabledProhibitionAction(prohibition))
                        }
                    } else {
                        val prohibition = carCascoStatus.prohibition()
                        when (prohibition) {
                            null -> postViewAction(CascoInfoDisabledAction)
                            else -> postViewAction(InfoDisabledProhibitionAction(prohibition))
                        }
                    }
                }
            }
        }
    }

    /**
     * Each branch copies the current state and replaces only its own fields. No action resets
     * cascoInfoStatus or either prohibition to null, so these carry over from one load to the
     * next.
     */
    override fun reduce(viewAction: CarBookedViewAction): CarBookedViewState {
        return when (viewAction) {
            is LoadingChangedAction -> currentState().copy(
                isLoading = viewAction.isLoading, cascoInfoStatusEmpty = false,
            )
            is InfoEnabledProhibitionAction -> currentState().copy(
                infoEnabledProhibition = viewAction.prohibition
            )
            is InfoDisabledProhibitionAction -> currentState().copy(
                infoDisabledProhibition = viewAction.prohibition
            )
            CascoInfoEnabledAction -> currentState().copy(cascoInfoStatus = true)
            CascoInfoDisabledAction -> currentState().copy(cascoInfoStatus = false)
            CascoInfoEmptyAction -> currentState().copy(cascoInfoStatusEmpty = true)
            is ConfigFeaturesLoadedAction -> currentState().copy(
                configFeatures = viewAction.configFeatures
            )
        }
    }

    /**
     * Each call launches a separate coroutine, so repeated calls make independent requests.
     */
    fun onCheckConfigFeatures() {
        checkConfigFeaturesAvailability()
    }

    /**
     * The object actions carry no data. The class actions carry the value that reduce copies into
     * the state.
     */
    sealed class CarBookedViewAction : ViewAction {
        class LoadingChangedAction(val isLoading: Boolean) : CarBookedViewAction()
        class InfoEnabledProhibitionAction(val prohibition: Prohibition) : CarBookedViewAction()

        class InfoDisabledProhibitionAction(val prohibition: Prohibition) : CarBookedViewAction()

        object CascoInfoEnabledAction : CarBookedViewAction()
        object CascoInfoDisabledAction : CarBookedViewAction()
        object CascoInfoEmptyAction : CarBookedViewAction()
        class ConfigFeaturesLoadedAction(val configFeatures: ConfigFeatures?) : CarBookedViewAction()
    }

    /**
     * The screen starts in loading, and every nullable field stays null until an action that sets
     * it is reduced.
     */
    data class CarBookedViewState(
        val isLoading: Boolean = true,
        val cascoInfoStatus: Boolean? = null,
        val infoEnabledProhibition: Prohibition? = null,
        val infoDisabledProhibition: Prohibition? = null,
        val cascoInfoStatusEmpty: Boolean? = null,
        val configFeatures: ConfigFeatures? = null
    ) : ViewState {
        /**
         * Lists every field, labelled ViewState rather than with the class name.
         */
        override fun toString(): String =
            "ViewState(isLoading=$isLoading, cascoInfoStatus=$cascoInfoStatus, " +
                "infoEnabledProhibition=$infoEnabledProhibition, infoDisabledProhibition=$infoDisabledProhibition, " +
                "cascoInfoStatusEmpty=$cascoInfoStatusEmpty, configFeatures=$configFeatures)"
    }
}
