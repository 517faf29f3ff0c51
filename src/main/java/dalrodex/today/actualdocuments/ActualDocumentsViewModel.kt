/*
 * Loads the actual documents from the repository and exposes the screen state, starting at
 * Loading. A load runs on creation and on each retry. It ends in Content for a non-empty list, or
 * in Error for a failure or an empty list.
 */
package dalrodex.today.actualdocuments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.documents.DocumentsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ActualDocumentsViewModel(
    private val documentsRepository: DocumentsRepository
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<ActualDocumentsState>(ActualDocumentsState.Loading)

    val uiState: StateFlow<ActualDocumentsState> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            getActualDocuments()
        }
    }

    fun onReloadClick() {
        getActualDocuments()
    }

    private fun getActualDocuments() {
        // Set synchronously before launching, so a retry shows Loading at once.
        mutableUiState.value = ActualDocumentsState.Loading
        // Earlier loads are not cancelled, so with overlapping retries the last one to finish
        // decides the state.
        viewModelScope.launch {
            val state = try {
                val actualDocuments = documentsRepository.getActualDocuments().getOrThrow()
                if (actualDocuments.isEmpty()) {
                    ActualDocumentsState.Error(Exception(""))
                } else {
                    ActualDocumentsState.Content(actualDocuments)
                }
            } catch (e: Exception) {
                ActualDocumentsState.Error(exception = e)
            }
            mutableUiState.value = state
        }
    }
}
