/*
 * Holds the documents screen in one ViewState that changes only through reduce, driven by the
 * actions this class sends. loadDocsIfNeeded reuses a non-empty cached list and otherwise fetches
 * the user info in viewModelScope. A failure is sent through the separate errorEvent and leaves
 * the list empty, so the next loadDocsIfNeeded fetches again. onCameraRequested sets openCamera
 * only when documents are present.
 */
package dalrodex.today.registration.presentation.additional.docs

import app.errormapping.ErrorMapper
import app.viewmodel.BaseViewModel
import core.SingleLiveEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import registration.usecase.FetchUserInfoUseCase
import registration.DocItem
import dalrodex.today.api.response.ErrorResponse

class FennoZaViewModel(
    private val getFennoZaUseCase: FetchUserInfoUseCase,
    private val errorHandler: ErrorMapper
) : BaseViewModel<FennoZaViewModel.ViewState, FennoZaViewModel.ViewAction>(
    ViewState()
) {

    /**
     * Errors travel outside ViewState, so they are not part of the state the fragment redraws
     * from.
     */
    val errorEvent = SingleLiveEvent<ErrorResponse>()

    data class ViewState(
        val showLoader: Boolean = false,
        val docsList: List<DocItem> = emptyList(),
        val openCamera: Boolean = false
    ) : mvi.ViewState

    sealed class ViewAction : mvi.ViewAction {
        class ShowCameraAction(val showCameraFragment: Boolean) : ViewAction()
        class DocsLoadedAction(val docList: List<DocItem>) : ViewAction()
        class LoadingAction(val showLoader: Boolean) : ViewAction()
    }

    /**
     * Every LoadingAction clears openCamera, so starting or finishing a load drops a pending
     * camera request. Example: a state with openCamera true followed by LoadingAction(false)
     * becomes openCamera false.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        val state = currentState
        return when (viewAction) {
            is ViewAction.LoadingAction -> state.copy(showLoader = viewAction.showLoader, openCamera = false)
            is ViewAction.ShowCameraAction -> state.copy(openCamera = viewAction.showCameraFragment)
            is ViewAction.DocsLoadedAction -> state.copy(docsList = viewAction.docList)
        }
    }

    fun onCameraRequested() {
        val docsList = currentState.docsList
        sendAction(ViewAction.ShowCameraAction(docsList.isNotEmpty()))
    }

    /**
     * An empty list, whether it was never loaded or was cleared after a failure, always causes a
     * network fetch.
     */
    fun loadDocsIfNeeded() {
        val docsList = currentState.docsList
        if (docsList.isNotEmpty()) {
            sendAction(ViewAction.DocsLoadedAction(docsList))
        } else {
            loadDocs()
        }
    }

    fun retryLoadDocs() = loadDocs()

    /**
     * The loader is turned on before the launch and turned off on both paths. The error path sets
     * errorEvent before clearing the list and hiding the loader.
     */
    private fun loadDocs() {
        sendAction(ViewAction.LoadingAction(true))
        viewModelScope.launch {
            try {
                val docs = getFennoZaUseCase.fetchUserInfo().docs.toList()
                sendAction(ViewAction.DocsLoadedAction(docs))
                sendAction(ViewAction.LoadingAction(false))
            } catch (e: Exception) {
                errorEvent.value = errorHandler.toErrorResponse(e)
                sendAction(ViewAction.DocsLoadedAction(emptyList()))
                sendAction(ViewAction.LoadingAction(false))
            }
        }
    }
}
