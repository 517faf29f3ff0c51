/*
 * Loads B2B info and falls back to a landing page of descriptions and links when the info request
 * fails with HTTP 403, exposing both as one ScreenState. Every change goes through dispatch into
 * StateReducer, which builds each new state by copying the old one. The infoLoadStarted flag
 * records which request to retry, so loadContent repeats the right one after an error.
 */
package dalrodex.today.b2b.presentation

import base.BaseViewModel
import base.StateStore
import base.ViewEvent
import base.ViewState
import model.B2bInfo
import model.B2bLanding
import model.B2bLink
import domain.B2bLandingLinksMapper
import domain.GetB2bInfoUseCase
import domain.GetB2bLandingUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ik.L_2
import retrofit2.HttpException

class B2bViewModel(
    private val getB2bInfoUseCase: GetB2bInfoUseCase,
    private val getB2bLandingUseCase: GetB2bLandingUseCase,
    private val b2bLandingLinksMapper: B2bLandingLinksMapper
) : BaseViewModel<B2bViewModel.ScreenState, B2bViewModel.Event>(){
    private val stateHolder = StateReducer(ScreenState())

    /**
     * Set to true when fetchInfo starts or fails, and set to false only when the landing request
     * fails, so loadContent then retries the landing.
     */
    private var infoLoadStarted = false

    override fun observeState(): L_2<ScreenState> = stateHolder.state()

    private fun dispatch(event: Event) { stateHolder.dispatch(event) }

    private fun setErrorState(isHappenInGetB2bInfo: Boolean) {
        infoLoadStarted = isHappenInGetB2bInfo
        dispatch(Event.ErrorChanged(true))
    }

    /**
     * Loading is switched on before the use case runs. On success, InfoLoaded also clears loading.
     * A 403 hands off to fetchLanding, which clears loading at its end. An exception thrown by the
     * use case itself is caught by runCatching and treated like a failed result.
     */
    fun fetchInfo(): Job = viewModelScope.launch {
        runCatching {
            dispatch(Event.LoadingChanged(true))
            infoLoadStarted = true
            getB2bInfoUseCase()
        }.onSuccess { paywallInfoResult ->
            paywallInfoResult.subscribe(
                onSuccess = { dispatch(Event.InfoLoaded(it)) },
                onFailure = { exception ->
                    // On HTTP 403 fall back to the landing page
                    if (exception is HttpException && exception.code() == 403) fetchLanding() else setErrorState(true)
                }
            )
        }.onFailure { setErrorState(true) }
    }

    private fun fetchLanding(): Job = viewModelScope.launch {
        runCatching { getB2bLandingUseCase() }.onSuccess { landingResult ->
            landingResult.subscribe(
                onSuccess = { landing ->
                    val links = b2bLandingLinksMapper.map(landing.links)
                    dispatch(Event.DescriptionsLoaded(landing.descriptions, links))
                },
                onFailure = { setErrorState(false) }
            )
        }.onFailure { setErrorState(false) }
        // Runs after either outcome, so loading ends whether descriptions arrived or an error was
        // set.
        dispatch(Event.LoadingChanged(false))
    }

    // Reloads the info if the last error came from it, otherwise the landing
    fun loadContent(): Job = if (infoLoadStarted) fetchInfo() else fetchLanding()

    sealed class Event : ViewEvent {
        class InfoLoaded(val infoResponse: B2bInfo) : Event()
        class LoadingChanged(val isLoading: Boolean) : Event()
        class DescriptionsLoaded(
            val descriptions: List<B2bLanding.B2bDescription>,
            val links: List<B2bLink>
        ) : Event()
        class ErrorChanged(val isError: Boolean) : Event()
    }

    /**
     * Starts in the loading state, so the screen shows progress before the first event arrives.
     */
    data class ScreenState(
        val isLoading: Boolean = true,
        val infoResponse: B2bInfo? = null,
        val descriptions: List<B2bLanding.B2bDescription> = listOf(),
        val links: List<B2bLink> = listOf(),
        val isError: Boolean = false
    ) : ViewState

    /**
     * ErrorChanged also clears loading, while DescriptionsLoaded leaves it unchanged and relies on
     * the LoadingChanged(false) that fetchLanding dispatches afterwards.
     */
    private class StateReducer(initial: ScreenState) : StateStore<ScreenState, Event>(initial) {
        override fun reduce(oldState: ScreenState, event: Event) {
            when (event) {
                is Event.InfoLoaded -> setState(
                    oldState.copy(isLoading = false, infoResponse = event.infoResponse, isError = false)
                )
                is Event.LoadingChanged -> setState(
                    oldState.copy(isLoading = event.isLoading)
                )
                is Event.DescriptionsLoaded -> setState(
                    oldState.copy(descriptions = event.descriptions, links = event.links, isError = false)
                )
                is Event.ErrorChanged -> setState(oldState.copy(
                    isError = event.isError,
                    isLoading = false
                ))
            }
        }
    }
}
