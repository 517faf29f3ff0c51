/*
 * Loads B2B data into a StateFlow that the screen observes, and starts loading as soon as the view
 * model is constructed. getB2bInfo asks for account info first. When the repository returns no
 * info, it falls back to getB2bLanding, which maps each landing link to a LinkUiModel with
 * resolved colours. Each load sets Loading before its request, and any exception becomes Error, so
 * calling getB2bInfo again restarts the whole chain.
 */
package dalrodex.today.feature.b2b

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.b2b.repository.B2bRepository
import app.designsystem.ColorResolver
import link.ui.LinkUiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class B2bViewModel(
    private val b2bRepository: B2bRepository,
    private val designSystemWrapper: ColorResolver
) : ViewModel() {

    /**
     * Starts as Loading, so collectors get a valid state before the first request finishes.
     */
    private val mutableUiState: MutableStateFlow<B2bUiState> =
        MutableStateFlow(B2bUiState.Loading)

    val uiState: StateFlow<B2bUiState> = mutableUiState.asStateFlow()

    init {
        getB2bInfo()
    }

    /**
     * Returns the launched Job. A failed Result throws from getOrThrow and ends in the catch
     * below. A successful Result holding null starts the landing load instead.
     */
    fun getB2bInfo(): Job = viewModelScope.launch {
        try {
            mutableUiState.value = B2bUiState.Loading
            // Without B2B info the landing is loaded instead
            b2bRepository.getB2bInfo()
                .getOrThrow()
                ?.let { info ->
                    mutableUiState.value = B2bUiState.B2bInfoContent(
                        balance = info.balance,
                        description = info.description,
                        limits = info.limits
                    )
                } ?: getB2bLanding()
        } catch (e: Exception) {
            mutableUiState.value = B2bUiState.Error(exception = e)
        }
    }

    /**
     * Runs as its own coroutine in viewModelScope, so its failures are caught by its own catch,
     * not by the one in getB2bInfo. It sets Loading again before its request.
     */
    private fun getB2bLanding(): Job = viewModelScope.launch {
        try {
            mutableUiState.value = B2bUiState.Loading
            // Each link's background and text colours go through ColorResolver before the link
            // becomes a LinkUiModel. An exception thrown while resolving a colour also ends in
            // Error.
            b2bRepository.getB2bLanding()
                .getOrThrow()
                .let { landing ->
                    mutableUiState.value = B2bUiState.B2bLandingContent(
                        descriptions = landing.descriptions,
                        links = landing.links.map { link ->
                            LinkUiModel(
                                title = link.title,
                                backgroundColor = designSystemWrapper.resolveColor(link.backgroundColor),
                                textColor = designSystemWrapper.resolveColor(link.textColor),
                                actionUrl = link.actionUrl
                            )
                        })
                }
        } catch (e: Exception) {
            mutableUiState.value = B2bUiState.Error(exception = e)
        }
    }
}
