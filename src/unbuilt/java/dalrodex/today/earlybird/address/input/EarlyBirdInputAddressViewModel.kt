/*
 * Drives an address picker screen: when the screen resumes it loads the user's saved addresses,
 * and for typed text it runs address searches and turns each response into a state change. Every
 * state change is a ViewAction that reduce turns into a new ViewState copied from the current one.
 * The one-off "no results" signal goes through viewEvents instead. Typing cancels a pending
 * saved-address load, and clearing the text starts a new one. Analytics tracking starts on the
 * first search response and only once per instance.
 */
package dalrodex.today.earlybird.address.input

import Jv.AddressResponse
import Jv.AddressSuccess
import Jv.AddressTooShortResponse
import Jv.NoResultsResponse
import Lv.GetAddressesUseCase
import Pv.AddressMapper
import Pv.FixAddressItem
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import hn.ChooseAddressScreenAnalyticLogsTracker
import ip.AddressTask
import ip.LiveEvent
import jp.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mq.UserAddressUseCase
import java.util.concurrent.CancellationException

// todo refactor
class EarlyBirdInputAddressViewModel(
    private val getAddressesUseCase: GetAddressesUseCase,
    private val fixAddressesMapper: AddressMapper,
    private val userAddressUseCase: UserAddressUseCase,
    private val chooseAddressScreenAnalyticLogsTracker: ChooseAddressScreenAnalyticLogsTracker
) : BaseViewModel<EarlyBirdInputAddressViewModel.ViewState, EarlyBirdInputAddressViewModel.ViewAction>(ViewState()) {

    /**
     * As a getter, each read calls trackingJob() again instead of holding one Job.
     */
    val analyticsFlow: Job get() = chooseAddressScreenAnalyticLogsTracker.trackingJob()
    /**
     * Set by the first search response, so the tracker's start() runs once per instance.
     */
    private var analyticsStarted: Boolean = false
    /**
     * Holds the saved-address load started by a cleared input, so the next text emission can
     * cancel it.
     */
    private var userAddressesJob: Job? = null

    val viewEvents: LiveEvent<ViewEvent> = LiveEvent()

    fun onViewResumed(): Job =
        viewModelScope.launch {
            // A cancellation is rethrown, so a load cancelled through userAddressesJob stops
            // quietly instead of being reported as a failure; any other exception becomes a
            // Failure.
            val addressTask = try {
                dispatch(ViewAction.Loading(true))
                val result = userAddressUseCase.invoke()
                AddressTask.Success(result.items)
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                } else {
                    AddressTask.Failure(e)
                }
            }
            // On success the loading flag is cleared before the saved items are mapped into the
            // state.
            addressTask.observe(
                { addresses ->
                    dispatch(ViewAction.Loading(false))
                    dispatch(ViewAction.UserAddresses(toAddressPredictions(addresses)))
                },
                ::handleFailure
            )
        }

    /**
     * Each emission first updates loading, then collectLatest cancels any search still running for
     * older text. For example, typing "ab" shows loading, cancels a pending saved-address load and
     * searches for "ab"; an empty string hides loading and reloads saved addresses; null hides
     * loading but reloads nothing, since null?.isEmpty() is not true.
     */
    fun onTextInputSearchAddress(textChangesWatcherFlow: Flow<CharSequence?>): Job =
        viewModelScope.launch {
            textChangesWatcherFlow
                .onEach { searchText ->
                    dispatch(ViewAction.Loading(searchText.isNullOrEmpty().not()))
                    userAddressesJob?.cancel()
                    // An emptied input shows the user's own addresses again
                    if (searchText?.isEmpty() == true) {
                        // This starts its own coroutine in viewModelScope, so collectLatest does
                        // not cancel it; it is cancelled above when newer text arrives.
                        userAddressesJob = onViewResumed()
                    }
                }
                .collectLatest { searchText ->
                    getAddressesUseCase.invoke(searchText)
                        .onEach { response -> processResponse(response) }
                        .collect()
                }
        }

    /**
     * isLoading stays true after this, because the ChosenAddress reducer doesn't change it.
     */
    fun chooseAddress(address: FixAddressItem) {
        dispatch(ViewAction.Loading(true))
        dispatch(
            ViewAction.ChosenAddress(
                bundleOf(
                    "FOUND_ADDRESS_LAT" to address.latitude,
                    "FOUND_ADDRESS_LON" to address.longitude,
                    "FOUND_ADDRESS_TEXT" to address.title
                )
            )
        )

    }

    // todo extract all reducers into separated classes
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.Loading -> state.copy(
            isLoading = viewAction.isLoading,
            predictedAddresses = null,
            isAddressTooShort = false
        )
        is ViewAction.UserAddresses -> state.copy(
            isLoading = false,
            userAddresses = viewAction.userAddresses,
            predictedAddresses = null,
            isAddressTooShort = false
        )
        is ViewAction.PredictedAddresses -> state.copy(
            userAddresses = null,
            predictedAddresses = viewAction.addresses,
            isAddressTooShort = false
        )
        is ViewAction.ChosenAddress -> state.copy(
            userAddresses = null,
            predictedAddresses = null,
            bundle = viewAction.bundle,
            isAddressTooShort = false
        )
        // Every branch that sets one list nulls the other, and Loading nulls predictedAddresses,
        // so after any action at most one of the two lists is non-null.
        ViewAction.AddressTooShort -> state.copy(
            userAddresses = null,
            predictedAddresses = null,
            isAddressTooShort = true
        )
    }

    private fun processResponse(response: AddressResponse) {
        if (!analyticsStarted) {
            chooseAddressScreenAnalyticLogsTracker.start()
            analyticsStarted = true
        }

        // Loading(false) also clears old predictions and the too-short flag. For NoResultsResponse
        // it is the only state change, and the one-off event is sent afterwards.
        dispatch(ViewAction.Loading(false))

        when (response) {
            is AddressSuccess -> dispatch(ViewAction.PredictedAddresses(filterUserAddresses(response)))

            is AddressTooShortResponse -> dispatch(ViewAction.AddressTooShort)

            is NoResultsResponse -> viewEvents.send(ViewEvent.NoResults)
        }
    }

    /**
     * Missing fields fall back to empty text and 0.0, so an item without coordinates maps to
     * latitude 0.0 and longitude 0.0.
     */
    private fun toAddressPredictions(predictions: List<Wr.AddressItem>): List<FixAddressItem> =
        predictions.map { item ->
            FixAddressItem(
                title = item.title.orEmpty(),
                address = item.subtitle.orEmpty(),
                latitude = item.coordinates?.latitude ?: 0.0,
                longitude = item.coordinates?.longitude ?: 0.0
            )
        }

    // Keeps only items that have an address or a name
    private fun filterUserAddresses(searchResponse: AddressSuccess): List<FixAddressItem> =
        searchResponse.items.filter {
            // An item with a blank address but the name "Home" is kept; one with address "  " and
            // a null name is dropped.
            it.address.isNotBlank() || !it.name.isNullOrBlank()
        }.let(fixAddressesMapper::map)

    sealed class ViewEvent {
        object NoResults : ViewEvent()
    }

    /**
     * Clears loading so the spinner doesn't stay up, then hands the exception to reportError.
     */
    private fun handleFailure(e: Exception) {
        dispatch(ViewAction.Loading(false))
        reportError(e)
    }

    sealed class ViewAction : Oo.ViewAction {
        data class PredictedAddresses(val addresses: List<FixAddressItem>?) : ViewAction()
        data class UserAddresses(val userAddresses: List<FixAddressItem>?) : ViewAction()
        data class ChosenAddress(val bundle: Bundle) : ViewAction()
        object AddressTooShort : ViewAction()
        data class Loading(val isLoading: Boolean) : ViewAction()
    }

    /**
     * The reducers copy the state without touching bundle except in ChosenAddress, so once set it
     * stays set.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val userAddresses: List<FixAddressItem>? = null,
        val predictedAddresses: List<FixAddressItem>? = null,
        val bundle: Bundle? = null, // chosen address
        val isAddressTooShort: Boolean = false
    ) : Oo.ViewState
}
