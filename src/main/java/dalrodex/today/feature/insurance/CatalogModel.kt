/*
 * Holds the screen state for a list of car insurances and lets each car's insurance be switched on
 * or off. onViewCreated resets the state to Loading, fetches the car summaries and the insurance
 * links in parallel, and publishes either Content or Error through uiState. onCheckedChange sends
 * one toggle to the API and, on success, updates that car's status inside the current Content.
 * Failures are stored as a ToggleError on the same Content, so errors only become visible after a
 * load has succeeded.
 */
package dalrodex.today.feature.insurance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.ConfigRepository
import app.car.api.CarApi
import model.InsuranceState
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.SessionIdUseCase
import dalrodex.today.core.network.exception.BackendException

class CatalogModel(
        private val insuranceRepository: CarApi,
        private val configRepository: ConfigRepository,
        private val getSessionIdUseCase: SessionIdUseCase
) : ViewModel() {
    /**
     * Starts as Loading, and every write goes through this flow; readers only get the read-only
     * uiState view of it.
     */
    private val mutableState =
            MutableStateFlow<InsurancesListState>(InsurancesListState.Loading)
    val uiState = mutableState.asStateFlow()

    private fun setError(errorUiState: ToggleError?) {
        // Errors are set only on a loaded list; in any other state the state is kept as it is.
        mutableState.update { oldState ->
            (oldState as? InsurancesListState.Content)?.copy(errorUiState = errorUiState) ?: oldState
        }
    }

    fun onViewCreated() {
        mutableState.value = InsurancesListState.Loading

        viewModelScope.launch {
            mutableState.value = try {
                // coroutineScope ties both requests together: if either one throws, the other is
                // cancelled and the exception reaches the catch below, so a half-loaded Content is
                // never published.
                coroutineScope {
                    val insurancesDeferred = async {
                        insuranceRepository.getCarSummaries().getOrThrow()
                    }
                    val linksDeferred = async {
                        // A null session id or null links make requireNotNull throw
                        // IllegalArgumentException, which ends in the Error state just like a
                        // failed request.
                        val sessionId = requireNotNull(getSessionIdUseCase.execute())

                        requireNotNull(configRepository.getConfigInsuranceLinks(
                                sessionId = sessionId,
                        ))
                    }

                    val links = linksDeferred.await()
                    val insurances = insurancesDeferred.await()

                    InsurancesListState.Content(
                            items = insurances,
                            ruleLink = links.rules,
                            connectionConditionLink = links.landing,
                            certificateLink = links.certificate,
                            errorUiState = null,
                    )
                }
            } catch (e: Exception) {
                InsurancesListState.Error(e)
            }
        }
    }

    fun onCheckedChange(
            carId: String,
            isChecked: Boolean,
    ) = viewModelScope.launch {
        // One call leads to one of three outcomes: an updated list, a fixed failure text chosen by
        // the requested direction, or an error built from the thrown exception.
        try {
            val success = insuranceRepository.setInsuranceChecked(carId, isChecked)
            if (success) {
                mutableState.update { oldState ->
                    val oldStateLoaded = oldState as InsurancesListState.Content
                    // Only the entry whose id equals carId changes. For example, toggling car b on
                    // in [a:OFF, b:OFF] gives [a:OFF, b:ON], and every other entry keeps its
                    // original object.
                    val insurances = oldStateLoaded.items.map { car ->
                        if (car.id == carId) {
                            car.copy(
                                    status = if (isChecked) InsuranceState.ON else InsuranceState.OFF,
                            )
                        } else {
                            car
                        }
                    }
                    oldStateLoaded.copy(items = insurances)
                }
            } else {
                // A false result from the API is shown with a resource text that depends on
                // whether enabling or disabling was requested.
                val error = ToggleError.ResourceError(
                        errorRes = if (isChecked) {
                            InsuranceStringIds.enableInsuranceFailed
                        } else {
                            InsuranceStringIds.disableInsuranceFailed
                        },
                )
                setError(error)
            }
        } catch (e: Exception) {
            // A BackendException that carries text shows that text; any other exception, or a
            // backend one whose text is null, falls back to the generic requestFailed resource.
            val message = (e as? BackendException)?.text
            val error = if (message != null) {
                ToggleError.MessageError(
                        error = message,
                )
            } else {
                ToggleError.ResourceError(
                        errorRes = InsuranceStringIds.requestFailed,
                )
            }
            setError(error)
        }
    }

    /**
     * Passing null removes the current error from Content and leaves the items unchanged.
     */
    fun clearError() {
        setError(null)
    }

    /**
     * Wraps the message of any given exception as a MessageError on the loaded list.
     */
    fun showError(exception: Exception) {
        setError(
                ToggleError.MessageError(exception.message.toString()),
        )
    }
}
